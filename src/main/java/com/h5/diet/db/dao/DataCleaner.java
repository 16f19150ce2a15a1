/*
 * Reads and writes the person table through the shared DatabaseHelper. Inserting replaces any row
 * with the same id, removal deletes by id, clearAll empties the table, and queryAll returns every
 * row in rowid order.
 */
package com.h5.diet.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.db.DatabaseHelper;
import com.h5.diet.model.entity.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地家庭成员列表
 */
public class DataCleaner {

	private final DatabaseHelper dbHelper;

	public DataCleaner(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	public void insertPerson(Person person) {
		ContentValues cv = new ContentValues();
		cv.put("id", person.getId());
		cv.put("fname", person.getFname());
		cv.put("avatar", person.getAvatar());
		cv.put("fiveelement", person.getFiveelement());
		cv.put("is_meal_plan", person.getIsMealPlan());
		// CONFLICT_REPLACE deletes the old row with the same id and inserts a new one. The new row
		// gets a new rowid, so it typically moves to the end of queryAll's order.
		dbHelper.getWritableDatabase().insertWithOnConflict(DatabaseHelper.TABLE_PERSON, null, cv,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void removePerson(String id) {
		dbHelper.getWritableDatabase().delete(DatabaseHelper.TABLE_PERSON, "id=?", new String[] { id });
	}

	public void clearAll() {
		dbHelper.getWritableDatabase().delete(DatabaseHelper.TABLE_PERSON, null, null);
	}

	/**
	 * Ordering by rowid gives insertion order. If an exception occurs, it is printed and the rows
	 * read so far are returned, so the result is never null but may be partial or empty.
	 */
	public List<Person> queryAll() {
		ArrayList<Person> list = new ArrayList<Person>();
		Cursor cursor = null;
		try {
			cursor = dbHelper.getReadableDatabase().query(DatabaseHelper.TABLE_PERSON,
					new String[] { "id", "fname", "avatar", "fiveelement", "is_meal_plan" }, null, null, null, null,
					"rowid");
			while (cursor.moveToNext()) {
				Person person = new Person();
				// Column indexes 0 to 4 follow the order of the projection array.
				person.setId(cursor.getString(0));
				person.setFname(cursor.getString(1));
				person.setAvatar(cursor.getString(2));
				person.setFiveelement(cursor.getString(3));
				person.setIsMealPlan(cursor.getString(4));
				list.add(person);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
}
