/*
 * Stores and reads records, each with two images and five text fields, in one SQLite table. The
 * constructor only builds the open helper; open() must run before insertEmpDetails,
 * retriveEmpDetails or Reset, since each of them uses the database handle that open() sets. Images
 * pass through Utility.getBytes on write and Utility.getPhoto on read, and each row's fields are
 * fed to the Employee constructor.
 */
package com.minemex.mobilelocationtracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minemex.mobilelocationtracker.ads.Utility;

import java.util.Vector;

public class DBhelper {

 public static final String EMP_ID = "id";

 public static final String EMP_PHOTO = "photo";

 public static final String EMP_NAME = "name";

 public static final String EMP_AGE = "age";

 /**
  * Column names stand as written: EMP_LINK is stored in column dec and EMP_INSTALL in column bec.
  */
 public static final String EMP_LINK = "dec";

 public static final String EMP_INSTALL= "bec";

 public static final String EMP_BG = "bg";

 public static final String EMP_SIZE = "size";

 private DatabaseHelper mDbHelper;

 private SQLiteDatabase mDb;

 private static final String DATABASE_NAME = "EmployessDB.db";

 private static final String EMPLOYEES_TABLE = "Employees";

 private static final int DATABASE_VERSION = 1;

 /**
  * Database creation sql statement
  */
 private static final String CREATE_EMPLOYEES_TABLE = "create table "
   + EMPLOYEES_TABLE + " (id integer primary key autoincrement, "
   + EMP_PHOTO + " blob not null, " + EMP_NAME + " text not null unique, "
   + EMP_AGE + " text not null, " + EMP_LINK + " text not null, "+ EMP_INSTALL + " text not null, "+ EMP_SIZE + " text not null, "
   + EMP_BG + " blob not null);";

 /**
  * Database helper class to created the Data Base
  */
 private static class DatabaseHelper extends SQLiteOpenHelper {

  DatabaseHelper(Context context) {
   super(context, DATABASE_NAME, null, DATABASE_VERSION);

  }

  @Override
  public void onCreate(SQLiteDatabase db) {

   db.execSQL(CREATE_EMPLOYEES_TABLE);

  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

   // Drops and recreates the table, so every stored row is lost whenever this runs.
   db.execSQL("DROP TABLE IF EXISTS " + EMPLOYEES_TABLE);
   onCreate(db);

  }
 }

 private final Context mCtx;

 public void Reset() {

  // Reuses the upgrade path to wipe the table; passing the same version twice still drops and
  // recreates it. Needs open() first, since it works on mDb.
  mDbHelper.onUpgrade(this.mDb, DATABASE_VERSION, DATABASE_VERSION);
 }

 public DBhelper(Context ctx) {
  this.mCtx = ctx;
  mDbHelper = new DatabaseHelper(mCtx);
 }

 /**
  * This method is used for opening the database connection
  */
 public DBhelper open() throws SQLException {
  mDb = mDbHelper.getWritableDatabase();
  return this;
 }

 /**
  * This method is used for closing the database connection
  */
 public void close() {
  mDbHelper.close();
 }

 /**
  * 
  * Creation of a new Employee Details into the DB
  */
 public void insertEmpDetails(Employee Emp) {
  // The name column is unique, so inserting a second record with an existing name makes
  // SQLiteDatabase.insert return -1 and the row is not stored.
  ContentValues cv = new ContentValues();
  byte[] photo = Utility.getBytes(Emp.getBitmap());
  cv.put(EMP_PHOTO, photo);
  cv.put(EMP_NAME, Emp.getName());
  cv.put(EMP_AGE, Emp.getAge());
  cv.put(EMP_LINK, Emp.getLINK());
  cv.put(EMP_INSTALL, Emp.getInstall());
  cv.put(EMP_SIZE, Emp.getSize());
  byte[] bg = Utility.getBytes(Emp.getBg1());
  cv.put(EMP_BG, bg);
  mDb.insert(EMPLOYEES_TABLE, null, cv);

 }

 /**
  * Retrieve Employee Details from the DB
  */

 public Vector<Employee> retriveEmpDetails() throws SQLException {

  // Distinct query over every column except id, with no filter and no ordering; the leading true
  // asks SQLite for distinct rows.
  Cursor cur = this.mDb.query(true, EMPLOYEES_TABLE, new String[] {
    EMP_PHOTO, EMP_NAME, EMP_AGE, EMP_LINK, EMP_INSTALL, EMP_BG , EMP_SIZE }, null,
    null, null, null, null, null);
  Vector<Employee> vec = new Vector<Employee>();
  while (cur.moveToNext()) {
   byte[] blob = cur.getBlob(cur.getColumnIndex(EMP_PHOTO));
   byte[] blob2 = cur.getBlob(cur.getColumnIndex(EMP_BG));
   String name = cur.getString(cur.getColumnIndex(EMP_NAME));
   String desc = cur.getString(cur.getColumnIndex(EMP_AGE));
   String link = cur.getString(cur.getColumnIndex(EMP_LINK));
   String install = cur.getString(cur.getColumnIndex(EMP_INSTALL));
   String size = cur.getString(cur.getColumnIndex(EMP_SIZE));

   // Constructor order is photo, background, name, then the age column as desc, link, install and
   // size; an empty table returns an empty Vector.
   Employee e = new Employee(Utility.getPhoto(blob),
     Utility.getPhoto(blob2), name, desc, link, install,size);
   vec.add(e);
  }
  cur.close();
  return vec;
 }

}
