/*
 * Stores page-visit records in the page_visit table through the shared DatabaseHelper. Inserting a
 * visit lets SQLite assign its id, which the caller gets back. The later update methods and
 * deleteVisits find rows by the visit's logID, so logID must hold the id from insertVisit or
 * queryAll. init re-runs createTables so the table exists before use. queryAll returns rows in id
 * order.
 */
package com.h5.diet.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.db.DatabaseHelper;
import com.h5.diet.model.entity.PageVisit;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面访问记录（未上传的记录保存在本地，启动时上传）
 */
public class PageVisitDao {

	private final DatabaseHelper dbHelper;

	public PageVisitDao(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	/**
	 * 确保数据表存在
	 */
	public void init() {
		DatabaseHelper.createTables(dbHelper.getWritableDatabase());
	}

	/**
	 * Ordering by an AUTOINCREMENT id gives insertion order. On an exception the rows read so far
	 * are returned.
	 */
	public List<PageVisit> queryAll() {
		List<PageVisit> list = new ArrayList<PageVisit>();
		Cursor cursor = null;
		try {
			cursor = dbHelper.getReadableDatabase().query(DatabaseHelper.TABLE_PAGE_VISIT,
					new String[] { "id", "user_id", "tag", "enter_time", "exit_time" }, null, null, null, null, "id");
			while (cursor.moveToNext()) {
				PageVisit visit = new PageVisit();
				// The row id is read into logID, which the update and delete methods match
				// against.
				visit.setLogID(cursor.getLong(0));
				visit.setUserID(cursor.getString(1));
				visit.setTag(cursor.getString(2));
				visit.setEnterTime(cursor.getString(3));
				visit.setExitTime(cursor.getString(4));
				list.add(visit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * 新增一条记录，返回其 id
	 */
	public long insertVisit(PageVisit visit) {
		// No id is put, so SQLite assigns the next AUTOINCREMENT value; for example, 1, then 2,
		// and deleted ids are not reused. insert returns -1 when the row cannot be written.
		ContentValues cv = new ContentValues();
		cv.put("user_id", visit.getUserID());
		cv.put("tag", visit.getTag());
		cv.put("enter_time", visit.getEnterTime());
		cv.put("exit_time", visit.getExitTime());
		return dbHelper.getWritableDatabase().insert(DatabaseHelper.TABLE_PAGE_VISIT, null, cv);
	}

	public void insertVisits(List<PageVisit> visits) {
		// A null list does nothing, and an empty list commits an empty transaction.
		if (visits == null)
			return;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// insertVisit asks the helper for the same writable database, so its inserts run inside
		// this transaction and commit together. Because insert reports failures as -1 instead of
		// throwing, a failed row is skipped while the others still commit.
		db.beginTransaction();
		try {
			for (PageVisit visit : visits) {
				insertVisit(visit);
			}
			db.setTransactionSuccessful();
		} finally {
			// If an exception occurs before setTransactionSuccessful, endTransaction rolls back
			// every insert in the batch.
			db.endTransaction();
		}
	}

	/**
	 * 按 id 更新记录
	 */
	public void updateVisit(PageVisit visit) {
		// All four columns are overwritten, so a null getter value writes NULL into its column.
		ContentValues cv = new ContentValues();
		cv.put("user_id", visit.getUserID());
		cv.put("tag", visit.getTag());
		cv.put("enter_time", visit.getEnterTime());
		cv.put("exit_time", visit.getExitTime());
		dbHelper.getWritableDatabase().update(DatabaseHelper.TABLE_PAGE_VISIT, cv, "id=?",
				new String[] { String.valueOf(visit.getLogID()) });
	}

	/**
	 * 记录退出时间
	 */
	public void updateExitTime(PageVisit visit) {
		ContentValues cv = new ContentValues();
		// Only exit_time is written; the row's other columns are left as they are.
		cv.put("exit_time", visit.getExitTime());
		dbHelper.getWritableDatabase().update(DatabaseHelper.TABLE_PAGE_VISIT, cv, "id=?",
				new String[] { String.valueOf(visit.getLogID()) });
	}

	/**
	 * 结束一次访问：补上用户
	 */
	public void completeVisit(PageVisit visit) {
		ContentValues cv = new ContentValues();
		// Only user_id is written; the row's times are left as they are.
		cv.put("user_id", visit.getUserID());
		dbHelper.getWritableDatabase().update(DatabaseHelper.TABLE_PAGE_VISIT, cv, "id=?",
				new String[] { String.valueOf(visit.getLogID()) });
	}

	/**
	 * 删除已上传的记录
	 */
	public void deleteVisits(List<PageVisit> visits) {
		// A null list does nothing. Each visit is deleted by its own statement outside any
		// transaction, and an id with no matching row deletes nothing.
		if (visits == null)
			return;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (PageVisit visit : visits) {
			db.delete(DatabaseHelper.TABLE_PAGE_VISIT, "id=?", new String[] { String.valueOf(visit.getLogID()) });
		}
	}
}
