/*
 * Round-trips records through DatabaseManager's user and download tables. Each test uses a key
 * derived from nanoTime so it doesn't collide with rows left by other tests. It inserts, reads
 * back, updates or lists, then removes the row and checks it is gone.
 */
package com.elrelor.education;

import android.app.Application;

import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.HeadImageStore;
import com.elrelor.education.data.ReadingMsgStruct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DatabaseTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void userRecordRoundTripsThroughProvider() {
		DatabaseManager db = DatabaseManager.getInstance(app);
		// nanoTime gives a user id unique to this run.
		long id = System.nanoTime();
		HeadImageStore user = new HeadImageStore();
		user.userId = id;
		user.name = "小明";
		user.headFileName = "42_1.jpg";
		user.birthday = "2005-03-07";
		user.extraTextE = "13800000000";
		user.email = "a@b.cn";
		assertTrue(db.addUserInfo(app, user) > 0);
		assertTrue(db.doesUserExistById(id));
		HeadImageStore read = db.getUserInfoByUserId(id);
		// Joins the read fields into one string, so a single assert shows every field that
		// differs.
		assertEquals("小明|42_1.jpg|2005-03-07|13800000000|a@b.cn",
				read.name + "|" + read.headFileName + "|" + read.birthday + "|" + read.extraTextE + "|" + read.email);

		user.name = "小红";
		user.extraTextE = "13900000000";
		// The update reports one row changed for this id. headFileName is left alone, so it still
		// reads back as 42_1.jpg.
		assertEquals(1, db.updateUserInfoByID(id, user));
		read = db.getUserInfoByUserId(id);
		assertEquals("小红", read.name);
		assertEquals("13900000000", read.extraTextE);
		assertEquals("42_1.jpg", db.getUserHeadPathByUserId(id));

		// The clean call removes this user and returns at least one, since this row existed; other
		// rows in the table may go as well.
		assertTrue(db.CleanUserInfoTbl() >= 1);
		assertFalse(db.doesUserExistById(id));
		assertNull(db.getUserInfoByUserId(id));
	}

	@Test
	public void downloadRecordRoundTripsThroughProvider() {
		DatabaseManager db = DatabaseManager.getInstance(app);
		// Keeping the low 24 bits of nanoTime gives a positive int sid that differs between runs.
		int sid = (int) (System.nanoTime() & 0xffffff);
		ReadingMsgStruct book = new ReadingMsgStruct();
		book.sid = sid;
		book.name = "小熊" + sid;
		book.image = "/img/7.png";
		book.read = "/files/7.pdf";
		book.msgId = 70;
		book.favState = 1;
		book.time = 1400000000;
		assertTrue(db.AddDownloadFileInfo(app, book) > 0);
		assertTrue(db.JudgeFileExist(app, sid));
		ReadingMsgStruct read = db.GetDownloadFileInfoBySid(app, sid);
		assertEquals("小熊" + sid + "|/img/7.png|/files/7.pdf|70|1|1400000000",
				read.name + "|" + read.image + "|" + read.read + "|" + read.msgId + "|" + read.favState + "|" + read.time);
		ArrayList list = db.GetNativeFileList(app);
		// The new record comes last in the native list, and the count call agrees with the list's
		// size.
		assertEquals(sid, ((ReadingMsgStruct) list.get(list.size() - 1)).sid);
		assertEquals(list.size(), db.GetDownloadFileInfoCount(app));

		// Deletion is by name, which contains the sid, so only this row matches and one row is
		// removed.
		assertEquals(1, db.DelDownloadFileInfo(app, book.name));
		assertFalse(db.JudgeFileExist(app, sid));
		assertEquals(list.size() - 1, db.GetNativeFileList(app).size());
	}
}
