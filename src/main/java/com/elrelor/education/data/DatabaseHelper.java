/*
 * Builds the SQLite schema for the app's local store: a user-profile table keyed by a userid
 * column and a table of read or downloaded items keyed by sid, each with an autoincrement _id.
 * SQLiteOpenHelper runs onCreate only when the fixed database file is missing, and runs onUpgrade
 * when the stored version is lower than the version constant.
 */
package com.elrelor.education.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

	private static final String databaseFileName = "ElreLor.db";
	private static final int databaseVersion = 2;

	/***
	 * Constructor; the given name is not used, the file name is fixed.
	 */
	DatabaseHelper(Context context, String dbName) {
		// The dbName argument is ignored, so every instance opens the same file.
		super(context, databaseFileName, null, databaseVersion);
	}

	/**
	 * Called when no database exists in disk and the helper class needs to
	 * create a new one.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// create table to save user info
		String table = "CREATE TABLE userinfodb (_id INTEGER PRIMARY KEY AUTOINCREMENT,userid LONG NOT NULL DEFAULT 0,name TEXT,headpic TEXT,birthday TEXT,city TEXT,email TEXT);";
		db.execSQL(table);

		table = "CREATE TABLE readfiledb (_id INTEGER PRIMARY KEY AUTOINCREMENT,sid LONG NOT NULL DEFAULT 0,title TEXT,image TEXT,link TEXT,favstate INTEGER,msgid LONG,time LONG);";
		db.execSQL(table);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		switch (databaseVersion) {
		case 2: // update to version 2

			break;
		}

	}

}
