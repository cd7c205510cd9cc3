/*
 * Reads and writes the user-profile and read-file records through the ContentResolver, using the
 * userinfo and readfile content URIs rather than opening the database directly. Profile calls
 * select rows by the userid value, and read-file calls select them by sid or title. Each query
 * closes its cursor in a finally block. Results are copied into HeadImageStore or ReadingMsgStruct
 * objects. Inserts and updates do not check for existing rows, so callers test existence first and
 * then choose add or update.
 */
package com.elrelor.education.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.elrelor.education.ReadFileColumns;
import com.elrelor.education.UserInfoColumns;

import java.util.ArrayList;

public class DatabaseManager {

	private Context context;
	/**
	 * Shared instance created lazily by getInstance; it keeps the context of the first caller, and
	 * later calls ignore their context argument.
	 */
	private static DatabaseManager instance = null;
	private static final String dbName = "ElreLorDB";

	public DatabaseManager(Context context) {
		this.context = context;
	}

	public static DatabaseManager getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
		return instance;

	}

	// 将信息插入到UserInfo表里
	public long addUserInfo(Context context, HeadImageStore store) {
		ContentValues value = new ContentValues();
		value.put("userid", store.userId);
		value.put("name", store.name);
		value.put("headpic", store.headFileName);
		value.put("birthday", store.birthday);
		value.put("city", store.extraTextE);
		value.put("email", store.email);
		Uri newRecordUri = this.context.getContentResolver().insert(
				UserInfoColumns.contentUri, value);

		long id = newRecordUri == null ? -1 : ContentUris.parseId(newRecordUri);
		if (id < 0) {
			id = -1;
		}
		return id;
	}

	/**
	 * True when the userid query yields at least one row; a null cursor counts as not found.
	 */
	public boolean doesUserExistById(long userId) {
		long flag = 0;
		Cursor cr = null;
		try {
			// The id is written into the selection text as a quoted literal rather than as a bound
			// argument.
			String select = "userid" + "= '" + userId + "'";

			String[] projection = new String[] { "userid" };

			cr = this.context.getContentResolver().query(
					UserInfoColumns.contentUri, projection, select, null, null);

			// If nothing was returned just return the record not found value

			if (cr == null) {
				flag = 0;
			} else if (cr.getCount() == 0) {
				flag = 0;

			} else {
				flag = 1;
			}
		} finally {
			if (cr != null && !cr.isClosed()) {
				cr.close();
			}
		}
		return (flag > 0);

	}

	// 根据id更新UserInfo
	public long updateUserInfoByID(long userId, HeadImageStore store) {
		ContentValues value = new ContentValues();
		String select;
		value.put("userid", store.userId);
		value.put("name", store.name);
		value.put("headpic", store.headFileName);
		value.put("birthday", store.birthday);
		value.put("city", store.extraTextE);

		value.put("email", store.email);
		// 根据id更新
		select = "userid" + "= '" + userId + "'";
		return this.context.getContentResolver().update(
				UserInfoColumns.contentUri, value, select, null);
	}

	// 根据userId来获得用户基本信息
	public HeadImageStore getUserInfoByUserId(long userId) {
		Cursor cr = null;
		HeadImageStore mStore = null;
		try {
			// 对userid进行查找
			String select = "userid" + "= '" + userId + "'";
			cr = this.context.getContentResolver().query(
					UserInfoColumns.contentUri, null, select, null, null);
			if (cr == null) {
				mStore = null;
			} else if (cr.getCount() == 0) {
				mStore = null;
			} else {
				cr.moveToFirst();
				mStore = new HeadImageStore();
				mStore.userId = cr.getLong(cr
						.getColumnIndex("userid"));
				mStore.name = cr.getString(cr
						.getColumnIndex("name"));
				mStore.headFileName = cr.getString(cr
						.getColumnIndex("headpic"));
				mStore.extraTextE = cr.getString(cr
						.getColumnIndex("city"));
				mStore.birthday = cr.getString(cr
						.getColumnIndex("birthday"));

				mStore.email = cr.getString(cr
						.getColumnIndex("email"));

				return mStore;
			}
		} finally {
			if (cr != null && !cr.isClosed()) {
				cr.close();
			}
		}
		return mStore;
	}

	// 根据userId来检索用户的头像路径
	public String getUserHeadPathByUserId(long userId) {
		Cursor cr = null;
		String headPath = null;
		try {
			// 对userid进行查找
			String select = "userid" + "= '" + userId + "'";
			String[] projection = { "headpic" };
			cr = this.context.getContentResolver().query(
					UserInfoColumns.contentUri, projection, select, null, null);
			if (cr == null) {
				headPath = null;
			} else if (cr.getCount() == 0) {
				headPath = null;
			} else {
				cr.moveToFirst();
				headPath = cr.getString(cr
						.getColumnIndex("headpic"));
				return headPath;
			}
		} finally {
			if (cr != null && !cr.isClosed()) {
				cr.close();
			}
		}
		return headPath;
	}

	/**
	 * A null selection deletes every profile row; returns how many were removed.
	 */
	public int CleanUserInfoTbl() {
		return this.context.getContentResolver().delete(
				UserInfoColumns.contentUri, null, null);
	}

	/**
	 * Returns every read-file row as ReadingMsgStruct objects in provider order, or an empty list
	 * when the cursor is null. Any exception is printed, and the rows read so far are returned.
	 */
	public ArrayList GetNativeFileList(Context context) {
		ArrayList list = new ArrayList();
		Cursor cr = null;
		try {
			cr = this.context.getContentResolver().query(
					ReadFileColumns.contentUri, null, null, null, null);

			// If nothing was returned just return the record not found value
			if (cr == null) {
				return list;
			}
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
			// runs.
			cr.moveToFirst();
			while (!cr.isAfterLast()) {
				ReadingMsgStruct struct = new ReadingMsgStruct();
				// sid is stored as a long but narrowed to int here, and time is read with getInt.
				struct.sid = (int) cr.getLong(cr
						.getColumnIndex("sid"));
				struct.name = cr.getString(cr
						.getColumnIndex("title"));
				struct.image = cr.getString(cr
						.getColumnIndex("image"));
				struct.read = cr.getString(cr
						.getColumnIndex("link"));
				struct.msgId = cr.getLong(cr
						.getColumnIndex("msgid"));
				struct.favState = cr.getInt(cr
						.getColumnIndex("favstate"));
				struct.time = cr.getInt(cr.getColumnIndex("time"));
				list.add(struct);
				cr.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cr != null && !cr.isClosed()) {
				cr.close();
			}
		}
		return list;
	}

	/**
	 * Same id rule as addUserInfo: the trailing id of the returned URI, or -1 when the insert
	 * fails.
	 */
	public long AddDownloadFileInfo(Context context, ReadingMsgStruct mStruct) {

		ContentValues value = new ContentValues();
		value.put("sid", mStruct.sid);
		value.put("title", mStruct.name);
		value.put("image", mStruct.image);
		value.put("link", mStruct.read);
		value.put("favstate", mStruct.favState);
		value.put("msgid", mStruct.msgId);
		value.put("time", mStruct.time);
		Uri newRecordUri = context.getContentResolver().insert(
				ReadFileColumns.contentUri, value);

		long id = newRecordUri == null ? -1 : ContentUris.parseId(newRecordUri);
		if (id < 0) {

			id = -1;
		}
		return id;
	}

	/**
	 * Deletes every row whose title equals the argument, passed as a bound argument; a null title
	 * binds the text "null". Returns the deleted count.
	 */
	public long DelDownloadFileInfo(Context context, String title) {
		// Build query string
		String msTitle = "title" + "= ?";

		return context.getContentResolver().delete(ReadFileColumns.contentUri,
				msTitle, new String[] { String.valueOf(title) });
	}

	/**
	 * True only when the sid query returns a cursor with at least one row.
	 */
	public boolean JudgeFileExist(Context context, long sid) {
		long records = 0;
		Cursor cr = null;
		try {
			// 对id进行查找
			String select = "sid" + "= '" + sid + "'";
			cr = context.getContentResolver().query(ReadFileColumns.contentUri,
					null, select, null, null);

			// If nothing was returned just return the record not found value
			if (cr == null) {
				return false;
			}
			records = cr.getCount();

		} finally {
			if (cr != null && !cr.isClosed()) {
				cr.close();
			}
		}
		return records > 0;
	}

	/**
	 * Never returns null: when nothing matches, it returns a fresh struct with default fields,
	 * which cannot be told apart from a zero-valued row, so call JudgeFileExist first.
	 */
	public ReadingMsgStruct GetDownloadFileInfoBySid(Context context, long sid) {
		ReadingMsgStruct mStruct = new ReadingMsgStruct();
		Cursor cr = null;
		try {
			// 通过比较sid找到记录
			String msClause = "sid" + "= '" + sid + "'";

			// sql命令查找表
			cr = context.getContentResolver().query(ReadFileColumns.contentUri,
					null, msClause, null, null);

			// If nothing was returned just return the record not found value
			if (cr == null) {
				return mStruct;
			}
			// Move to the first row; return the empty struct if there is none
			if (!cr.moveToFirst()) {
				return mStruct;
			}

			mStruct.sid = (int) cr.getLong(cr
					.getColumnIndex("sid"));
			mStruct.name = cr.getString(cr
					.getColumnIndex("title"));
			mStruct.image = cr.getString(cr
					.getColumnIndex("image"));
			mStruct.read = cr.getString(cr.getColumnIndex("link"));
			mStruct.msgId = cr.getLong(cr.getColumnIndex("msgid"));
			mStruct.favState = cr.getInt(cr
					.getColumnIndex("favstate"));
			mStruct.time = cr.getInt(cr.getColumnIndex("time"));

		} finally {
			if (cr != null && !cr.isClosed()) {
				cr.close();
			}
		}
		return mStruct;
	}

	/**
	 * Counts all read-file rows by querying them; gives 0 when the cursor is null.
	 */
	public int GetDownloadFileInfoCount(Context context) {
		int records = 0;
		Cursor cursor = null;
		try {
			// 查看表中存在的个数
			cursor = context.getContentResolver().query(
					ReadFileColumns.contentUri, null, null, null, null);

			// 判断是否存在表
			if (cursor == null) {
				records = 0;
			} else {
				records = cursor.getCount();
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return records;
	}

}
