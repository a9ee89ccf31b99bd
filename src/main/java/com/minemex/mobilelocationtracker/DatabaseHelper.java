/*
 * Opens the mobilelocation.db SQLite file and, when it is first created, builds the location
 * history, offline and saved-address tables through their own onCreate methods. Latlngtable and
 * OfflineTable make a new instance of this helper for each read or write they do.
 */
package com.minemex.mobilelocationtracker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
    static String TNAME;
    static String sql;
    static int VERSION = 1;
    static String DATABASENAME = "mobilelocation.db";
    Context context;
    SQLiteDatabase db;
    Latlngtable latlngtable;
    SaveAddressTable addresstable;
    OfflineTable offlinetable;


    public DatabaseHelper(Context context) {
        super(context, DATABASENAME, null, VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("test", "it's cmg in oncreate in db helper");
        // An exception from a table's onCreate is logged, and any tables after it in this sequence
        // are then not created.
        try {
            Log.i("test", " database executed in db helper- " + this.getClass().getName());
            latlngtable = new Latlngtable();
            latlngtable.onCreate(db);

            offlinetable = new OfflineTable();
            offlinetable.onCreate(db);

            addresstable = new SaveAddressTable();
            addresstable.onCreate(db);

        } catch (Exception e) {
            Log.e("test", "the table is not created" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Runs only when VERSION is raised above the stored version; drops the table named by
            // TNAME and reruns onCreate.
            db.execSQL("DROP TABLE IF EXISTS " + TNAME);
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("the table is not upgraded", "" + e);
        }

    }


}
