/*
 * Stores download progress in the SQLite table download_info, one row per byte range with its
 * start, end, bytes completed and url. Rows are looked up, added and deleted by url, and progress
 * is updated by id together with url. The database handle is static, so every instance shares the
 * connection opened by the first constructor, and each constructor runs createTable before any
 * query can happen.
 */
package com.h5.diet.http.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

    private DatabaseHelper dbHelper;
    private static SQLiteDatabase db;
    public static final String TB_NAME = "download_info";

    public DownloadDao(Context context) {
        // dbHelper is a per-instance field and is still null here, so DatabaseHelper.getInstance
        // runs on every construction; only the static db is reused.
        if (dbHelper == null)
            dbHelper = DatabaseHelper.getInstance(context);
        if (db == null)
            db = dbHelper.getWritableDatabase();
        createTable();
    }

    /**
     * 创建数据表
     */
    public void createTable() {
        try {
            // IF NOT EXISTS makes repeated calls harmless; an SQLException is swallowed and the
            // table stays as it was.
            db.execSQL("create table  IF NOT EXISTS  " + TB_NAME
                    + " (id integer PRIMARY KEY AUTOINCREMENT,  start_pos integer, "
                    + "end_pos integer, compelete_size integer,url char)");
        } catch (SQLException e) {
        }
    }

    /**
     * Returns true when no row has this url, which Downloader treats as a first download; if the
     * query throws, count stays 0, so the result is also true.
     */
    public boolean isHasInfors(String urlstr) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    "select count(*)  from  download_info where url=?",
                    new String[]{urlstr});
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return count == 0;
    }

    /**
     * 保存下载的具体信息
     *
     * @param infos
     */
    public void saveInfos(List<DownloadInfo> infos) {
        for (DownloadInfo info : infos) {
            Object[] params = {info.getStartPos(), info.getEndPos(),
                    info.getCompeleteSize(), info.getUrl()};

            db.execSQL(
                    "insert into  download_info(start_pos, end_pos,compelete_size,url) values (?,?,?,?)",
                    params);
        }
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails without
     * throwing; an exception leaves the result at 0.
     */
    public long add(DownloadInfo info) {
        long result = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("start_pos", info.getStartPos());
            cv.put("end_pos", info.getEndPos());
            cv.put("compelete_size", info.getCompeleteSize());
            cv.put("url", info.getUrl());

            result = db.insert(TB_NAME, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Builds a DownloadInfo from only the first matching row and returns at once, or null when no
     * row matches or the query throws; finally still closes the cursor on the early return.
     */
    public DownloadInfo getInfo(String urlstr) {
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            "select id, start_pos, end_pos,compelete_size,url from  download_info where url=?",
                            new String[]{urlstr});
            while (cursor.moveToNext()) {
                return new DownloadInfo(cursor.getInt(0), cursor.getInt(1),
                        cursor.getInt(2), cursor.getInt(3), cursor.getString(4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 得到下载具体信息
     */
    public List<DownloadInfo> getInfos(String urlstr) {
        // Collects every row for the url in query order; on an exception the list holds only the
        // rows read before it.
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            "select id, start_pos, end_pos,compelete_size,url from  download_info where url=?",
                            new String[]{urlstr});
            while (cursor.moveToNext()) {
                list.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1),
                        cursor.getInt(2), cursor.getInt(3), cursor.getString(4)));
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
     * 更新数据库中的下载信息
     */
    public void updataInfos(int threadId, int compeleteSize, String urlstr) {
        // Order matches the placeholders: the completed size for SET, then id and url for WHERE,
        // so only that one range row changes. Downloader.MyThread calls this after every chunk it
        // writes.
        Object[] params = {compeleteSize, threadId, urlstr};
        db.execSQL(
                "update  download_info set compelete_size=? where id=? and url=?",
                params);
    }

    /**
     * 删除指定url的下载信息
     */
    public void delete(String url) {
        // Removes every row for the url, so the next isHasInfors call for it returns true and a
        // new download starts from byte 0.
        db.delete(TB_NAME, "url=?", new String[]{url});
    }

    public void clear() {
        db.delete(TB_NAME, "", new String[]{});
    }
}
