/*
 * Wraps the offline table, a second store of location fixes with the same columns and methods as
 * Latlngtable. Each call makes a new DatabaseHelper from the given context and reuses the db field
 * for the opened database. Unlike userhistory, dateandtime here has no unique constraint, so
 * repeated timestamps are all kept.
 */
package com.minemex.mobilelocationtracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class OfflineTable {
    public static String TNAME = "offline";
    SQLiteDatabase db;
    DatabaseHelper dbhelper;
    /**
     * Columns id, latitude, longitude, userid and dateandtime come in this order; GetAllRecords
     * reads them by these positions.
     */
    String sql = "CREATE TABLE IF NOT EXISTS " + TNAME + " (id INTEGER PRIMARY KEY, latitude REAL not null, longitude REAL not null, userid text not null, dateandtime text not null);";
    ArrayList<String> retdetails;

    public void onCreate(SQLiteDatabase db) {

        db.execSQL(sql);
    }


    public double insert(Context context, latlngbean bean) {
        Log.i("test", "offline table bean is " + bean.getLatitude() + " " + bean.getLongitude() + " " + bean.getUserId() + " " + bean.getDateandtime());
        dbhelper = new DatabaseHelper(context);
        db = dbhelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("latitude", bean.getLatitude());
        cv.put("longitude", bean.getLongitude());
        cv.put("userid", bean.getUserId());
        cv.put("dateandtime", bean.getDateandtime());
        // insertOrThrow raises SQLException on a constraint failure, e.g. a null userid, rather
        // than returning -1; the row id is returned as a double.
        long returnvalur = db.insertOrThrow(TNAME, null, cv);

        Log.i("test", "the values are inserted in offlinetable are" + returnvalur);
        return returnvalur;
    }

    // counting records in the table
    public int Count(Context context) {

        dbhelper = new DatabaseHelper(context);
        db = dbhelper.getReadableDatabase();
        String sql = "SELECT * FROM " + TNAME;
        // Loads all rows just to read the cursor size; an empty table gives 0.
        Cursor lCursor = db.rawQuery(sql, null);

        int count = lCursor.getCount();
        lCursor.close();
        return count;
    }

    public void deletefirstrow(Context context) {
        dbhelper = new DatabaseHelper(context);
        db = dbhelper.getReadableDatabase();
        // Deletes the first row an unordered query returns, matched by its id; nothing happens on
        // an empty table.
        Cursor cursor = db.query(TNAME, null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String rowId = cursor.getString(cursor.getColumnIndex("id"));
            db.delete(OfflineTable.TNAME, "id=?",
                    new String[]{rowId});
        }
        cursor.close();

    }
    public ArrayList<latlngbean> GetAllRecords(Context context) {
        ArrayList<latlngbean> wholebean = new ArrayList<latlngbean>();
        dbhelper = new DatabaseHelper(context);
        db = dbhelper.getReadableDatabase();
        String sql = "SELECT * FROM " + TNAME;
        Cursor lCursor1 = db.rawQuery(sql, null);

        if (lCursor1 != null) {
            if (lCursor1.moveToFirst()) {
                do {
                    latlngbean bean = new latlngbean();
                    // Positions 1 to 4 are latitude, longitude, userid and dateandtime; position
                    // 0, the id, is not copied into the bean.
                    bean.setLatitude(lCursor1.getDouble(1));
                    bean.setLongitude(lCursor1.getDouble(2));
                    bean.setUserId(lCursor1.getString(3));
                    bean.setDateandtime(lCursor1.getString(4));
                    wholebean.add(bean);
                } while (lCursor1.moveToNext());
            }
            lCursor1.close();
        }
        return wholebean;
    }

    public void deleteAllRecords(Context context) {
        dbhelper = new DatabaseHelper(context);
        db = dbhelper.getWritableDatabase();
        // Clears all rows but leaves the table in place.
        db.delete(OfflineTable.TNAME,null,null);
        Log.i("test","deleted the records in offline latlng");

    }
}
