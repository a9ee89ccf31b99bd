/*
 * Stores visited addresses with their coordinates, user id and start/end time strings in one
 * SQLite table, and reads them back for the history list and for updating the latest visit. Each
 * public method builds a fresh DatabaseHelper from the given Context and keeps the opened database
 * in the shared db field, so calls do not depend on each other or on any setup call. onCreate runs
 * the CREATE TABLE IF NOT EXISTS statement on the database it is given, so running it again is
 * harmless. Rows are read back by column position, so the column order in sql must match the
 * indexes used in GetAllRecords and RetreiveLastValue.
 */
package com.minemex.mobilelocationtracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class SaveAddressTable {
	
	
	
	public static String TNAME = "saveaddress";		

	SQLiteDatabase db;
	DatabaseHelper dbhelper;
	/**
	 * id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out, normally one
	 * past the current largest id; RetreiveLastValue relies on that to find the newest row. Every
	 * other column rejects null.
	 */
	String sql ="CREATE TABLE IF NOT EXISTS "+TNAME+" (id INTEGER PRIMARY KEY, address text not null, latitude REAL not null, longitude REAL not null, userid text not null, starttime text not null, endtime text not null);";
	ArrayList<String> retdetails;
	
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(sql);
		
	}

	public double insert(Context context,SaveAddressBean bean)
	{
	
		Log.i("test","the save address bean is "+bean.getLatitude()+" "+bean.getLongitude()+" "+bean.getUserId()+" "+bean.getStarttime()+" "+bean.getAddress()+" "+bean.getEndtime());

		dbhelper = new DatabaseHelper(context);
		db = dbhelper.getWritableDatabase();
	
		ContentValues cv = new ContentValues();
		
		
		
		cv.put("address", bean.getAddress());
		cv.put("latitude", bean.getLatitude());
		cv.put("longitude", bean.getLongitude());
		cv.put("userid", bean.getUserId());
		cv.put("starttime", bean.getStarttime());
		cv.put("endtime", bean.getEndtime());
		

	    // insertOrThrow raises an SQLException when the insert fails, for example when a null
	    // address or user id breaks a NOT NULL rule, instead of returning -1. The new row id is
	    // widened to double on return.
	    long returnvalur  = db.insertOrThrow(TNAME, null, cv);
		Log.i("test","the save address values are inserted in staff are"+returnvalur);
		return returnvalur;
	}
	public int Count(Context context)
	{
		dbhelper = new DatabaseHelper(context);
	     db = dbhelper.getReadableDatabase();
		String sql="SELECT * FROM "+TNAME;
		// Counts by fetching every row and taking the cursor size. An empty table gives 0, which
		// UserHistoryActivity uses to choose between listing rows and showing a message.
		Cursor lCursor = db.rawQuery(sql, null);
	
		int count = lCursor.getCount();
		lCursor.close();
		return count;
		
	}
    public void deleterow(Context context)
    {
    	dbhelper = new DatabaseHelper(context);
	     db = dbhelper.getReadableDatabase();
	     // No ordering is requested, so only the first row the query returns is deleted. With an
	     // empty table moveToFirst is false and nothing is removed.
	     Cursor cursor = db.query(TNAME, null, null,null, null, null, null);
	     if (cursor!= null && cursor.moveToFirst())
	     {
	    
	    	String rowId =cursor.getString(cursor.getColumnIndex("id"));
	    	db.delete(TNAME, "id=?", new String[]{rowId});
	           
	    	
	     }
	     cursor.close();
    }
   public ArrayList<SaveAddressBean> GetAllRecords(Context context)
	{
	   ArrayList<SaveAddressBean> wholebean = new ArrayList<SaveAddressBean>();
	   dbhelper = new DatabaseHelper(context);
	     db = dbhelper.getReadableDatabase();
		String sql1 = "SELECT * FROM " + TNAME;
		Cursor lCursor1 = db.rawQuery(sql1, null);
		// moveToFirst is false on an empty table, so an empty list is returned rather than null.
		// Beans built here get no database id, unlike those from RetreiveLastValue.
		if (lCursor1 != null && lCursor1.moveToFirst())
		{
			do
			{
				SaveAddressBean bean = new SaveAddressBean();
				// Indexes follow the CREATE order: 1 address, 2 latitude, 3 longitude, 4 userid, 5
				// starttime, 6 endtime. Index 0 (id) is skipped.
				bean.setAddress(lCursor1.getString(1));
				bean.setLatitude(lCursor1.getDouble(2));
				bean.setLongitude(lCursor1.getDouble(3));
				bean.setUserId(lCursor1.getString(4));
				bean.setStarttime(lCursor1.getString(5));
				bean.setEndtime(lCursor1.getString(6));
				
				
				wholebean.add(bean);
			}while(lCursor1.moveToNext());
		} 
		lCursor1.close();
		
	  return wholebean;	
	}
	public void deleteAllRecords(Context context)
    {
    	dbhelper = new DatabaseHelper(context);
	     db = dbhelper.getWritableDatabase();
	     // A null where clause deletes every row.
	     db.delete(TNAME, null, null);
    }
   public ArrayList<SaveAddressBean> RetreiveLastValue(Context context)
   {
	   ArrayList<SaveAddressBean> retreiveLastValue = new ArrayList<SaveAddressBean>();
       dbhelper = new DatabaseHelper(context);
    db = dbhelper.getReadableDatabase();
	   // The subquery picks the largest id, which is the most recently inserted row under normal
	   // key assignment. The returned list holds at most one bean and is empty when the table is
	   // empty.
	   String sql1 = "SELECT * FROM saveaddress WHERE ID = (SELECT MAX(ID)  FROM "+TNAME+");";
			Cursor lCursor1 = db.rawQuery(sql1, null);
			if (lCursor1 != null && lCursor1.moveToFirst())
			{
					SaveAddressBean saveBean = new SaveAddressBean();
					saveBean.setDbId(lCursor1.getString(0));
					saveBean.setAddress(lCursor1.getString(1));
					saveBean.setLatitude(lCursor1.getDouble(2));
					saveBean.setLongitude(lCursor1.getDouble(3));
					saveBean.setUserId(lCursor1.getString(4));
					saveBean.setStarttime(lCursor1.getString(5));
					saveBean.setEndtime(lCursor1.getString(6));
					retreiveLastValue.add(saveBean);
					
				
			}
			lCursor1.close();
	  return retreiveLastValue;
       
   }
  public void UpdateEndTime(Context context,String endtimeVal,String Id)
 {
  String strFilter = "id=?";
  dbhelper = new DatabaseHelper(context);
  db = dbhelper.getWritableDatabase();
  
  ContentValues args = new ContentValues();
  args.put("endtime", endtimeVal);
  // Only the endtime column of the row with a matching id changes. An unknown id updates nothing.
  db.update(TNAME, args, strFilter, new String[]{String.valueOf(Id)});
 
 
 }
}
