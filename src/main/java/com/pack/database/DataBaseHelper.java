/*
 * Builds the one-version SQLite database of flash-card items and fills it only while the database
 * is being created. Each later line of the asset becomes one inserted row, keyed by the header's
 * column names.
 */
package com.pack.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Holds tbl_items, the flash-card items. When the database is first created the items are loaded
 * from the tab-separated asset items.txt, whose first line names the columns.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	static final String DB_NAME = "items.db";
	static final String DATA_FILE = "items.txt";
	Context mContext;

	/**
	 * Nothing is opened here. onCreate runs on the first getWritableDatabase or
	 * getReadableDatabase call when items.db does not exist yet, and it needs mContext set by
	 * then.
	 */
	public DataBaseHelper(Context context) throws IOException {
		super(context, DB_NAME, null, 1);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tbl_items (ID INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, Category TEXT,"
				+ " Image TEXT, Sound TEXT, ActualSound TEXT NOT NULL DEFAULT '', VideoName TEXT)");
		try (BufferedReader in = new BufferedReader(new InputStreamReader(mContext.getAssets().open(DATA_FILE), "UTF-8"))) {
			// The header fixes the column order for every later line. Its names must match
			// tbl_items columns, or insertOrThrow rejects the row. An empty asset makes readLine
			// return null here.
			String[] columns = in.readLine().split("\t");
			String line;
			while ((line = in.readLine()) != null) {
				// A limit of -1 keeps trailing empty fields, so a line ending in a tab still
				// yields '' for its last column. A line with fewer fields than the header throws
				// ArrayIndexOutOfBoundsException.
				String[] values = line.split("\t", -1);
				ContentValues row = new ContentValues();
				for (int i = 0; i < columns.length; i++) {
					row.put(columns[i], values[i]);
				}
				// Any row the database refuses throws instead of being skipped, which aborts
				// creation.
				db.insertOrThrow("tbl_items", null, row);
			}
		} catch (IOException e) {
			// The IOException is rewrapped as the unchecked SQLException because onCreate declares
			// no checked exceptions.
			throw new SQLException("Cannot load " + DATA_FILE, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
