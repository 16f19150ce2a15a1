/*
 * Single SQLiteOpenHelper for the donteatfat.db database, shared through getInstance. Both
 * onCreate and onUpgrade run only createTables, whose statements use IF NOT EXISTS, so an upgrade
 * adds missing tables but leaves existing ones and their data as they were. createTables is public
 * and static so a DAO can also call it on an already open database.
 */
package com.h5.diet.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：页面访问记录（page_visit）与家庭成员（person）
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "donteatfat.db";
	private static final int DB_VERSION = 1;

	public static final String TABLE_PAGE_VISIT = "page_visit";
	public static final String TABLE_PERSON = "person";

	private static DatabaseHelper instance;

	/**
	 * synchronized so that concurrent first calls create only one helper. Using the application
	 * context keeps the singleton from holding on to an Activity.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	private DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Bumping DB_VERSION alone only creates missing tables; the columns of existing tables
		// stay as they are.
		createTables(db);
	}

	public static void createTables(SQLiteDatabase db) {
		db.execSQL("create table IF NOT EXISTS " + TABLE_PAGE_VISIT
				+ " (id integer PRIMARY KEY AUTOINCREMENT, user_id text, tag text, enter_time text, exit_time text)");
		// person.id is a TEXT primary key, so a second row with the same id conflicts.
		// DataCleaner.insertPerson resolves that conflict by replacing the row.
		db.execSQL("create table IF NOT EXISTS " + TABLE_PERSON
				+ " (id text PRIMARY KEY, fname text, avatar text, fiveelement text, is_meal_plan text)");
	}
}
