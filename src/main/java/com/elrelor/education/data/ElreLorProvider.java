/*
 * Content provider exposing two SQLite tables, "userinfodb" and "readfiledb", under one authority.
 * URI_MATCHER maps each URI path to a table code, and every operation switches on that code,
 * throwing IllegalArgumentException for anything else. onCreate opens the DatabaseHelper at
 * AppConfig.cachePath. Writes notify observers so that cursors returned by query, which register
 * on their URI, can reload.
 */
package com.elrelor.education.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.elrelor.education.AppConfig;
import com.elrelor.education.ReadFileColumns;
import com.elrelor.education.UserInfoColumns;

public class ElreLorProvider extends ContentProvider {

	/**
	 * Only the exact paths "userinfodb" and "readfiledb" are registered. A path with a row id
	 * appended, such as "readfiledb/5", falls to the default branch and throws.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH); /* 数据查找类*/
	private static final int USER_INFO_CODE = 1000;
	private static final int READ_FILE_CODE = 1001;

	static {
		URI_MATCHER.addURI("com.elrelor.education.provider.education",
				"userinfodb", USER_INFO_CODE);
		URI_MATCHER.addURI("com.elrelor.education.provider.education",
				"readfiledb", READ_FILE_CODE);
	}

	private DatabaseHelper databaseHelper; /* 数据库帮助类 */

	/**
	 * Replaces the helper, so calling it again sends all later operations to a database under the
	 * new path.
	 */
	public void InitDB(String cachePath) {
		databaseHelper = new DatabaseHelper(getContext(), cachePath);
	}

	/*匹配URI中的内容*/
	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int count = 0;
		SQLiteDatabase db = databaseHelper.getWritableDatabase();//获取可写的数据库
		switch (URI_MATCHER.match(uri)) {
			case USER_INFO_CODE:
				count = db.delete("userinfodb", where,
						whereArgs);
				break;
			case READ_FILE_CODE:
				count = db.delete("readfiledb", where,
						whereArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Observers are notified even when nothing was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is declared for either table.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri result = null;
		if (values != null) {
			ContentValues cv = new ContentValues(values);
			/*获取可写的数据库*/
			SQLiteDatabase db = databaseHelper.getWritableDatabase();
			switch (URI_MATCHER.match(uri)) {//按URI选择要写入的表
				case USER_INFO_CODE:
					long userId = db.insert("userinfodb",
							null, cv);
					// SQLiteDatabase.insert returns -1 on failure, so only a positive row id
					// builds a result URI. For example, row 7 becomes the table's contentUri with
					// "/7" appended, and the notification goes to that row URI.
					if (userId > 0) {
						result = ContentUris.withAppendedId(
								UserInfoColumns.contentUri, userId);
						getContext().getContentResolver().notifyChange(result, null);
						return result;
					}
					break;
				case READ_FILE_CODE:
					long fileId = db.insert("readfiledb",
							null, cv);
					if (fileId > 0) {
						result = ContentUris.withAppendedId(
								ReadFileColumns.contentUri, fileId);
						getContext().getContentResolver().notifyChange(result, null);
						return result;
					}
					break;
				default:
					throw new IllegalArgumentException("Unknown URI " + uri);
			}
		}
		// Null is returned when values is null or the insert failed, and no notification is sent
		// in that case.
		return result;
	}

	@Override
	public boolean onCreate() {
		InitDB(AppConfig.cachePath);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder sqliteQueryBuilder = new SQLiteQueryBuilder();
		switch (URI_MATCHER.match(uri)) {
			case USER_INFO_CODE:
				sqliteQueryBuilder.setTables("userinfodb");
				break;
			case READ_FILE_CODE:
				sqliteQueryBuilder.setTables("readfiledb");
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
                /*获取只读的数据库*/
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
                /*查询时去除重复行*/
		sqliteQueryBuilder.setDistinct(true);
		Cursor c = sqliteQueryBuilder.query(db, projection, selection,
				selectionArgs, null, null, sortOrder);
		// Ties the cursor to the queried URI so that the notifyChange calls in delete and update
		// for that URI reach it.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
			case USER_INFO_CODE:
				count = db.update("userinfodb", values,
						selection, selectionArgs);
				break;
			case READ_FILE_CODE:
				count = db.update("readfiledb", values,
						selection, selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// As with delete, observers are notified even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
