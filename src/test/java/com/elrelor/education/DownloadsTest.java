/*
 * Tests NativeDownloadedFileActivity, the list of downloaded PDFs. record adds a download-table
 * row and, when onDisk is set, an empty file named after the book in the PDF directory on external
 * storage. The screen lists only rows whose file exists and drops from the database those without
 * one. A row tap opens the PDF when com.adobe.reader is installed and shows a prompt otherwise.
 * Tapping the subtitle asks before deleting both file and record.
 */
package com.elrelor.education;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.elrelor.education.activity.NativeDownloadedFileActivity;
import com.elrelor.education.adapter.NativeFileAdapter;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.ReadingMsgStruct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadsTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * pdfDirPath is joined to the external storage path by string concatenation, so it has to
	 * start with a separator.
	 */
	private final File dir = new File(Environment.getExternalStorageDirectory() + AppConfig.pdfDirPath);

	/** A readfiledb record, with its file name + ".pdf" in the PDF dir when onDisk. */
	private void record(int sid, String name, boolean onDisk) throws Exception {
		ReadingMsgStruct book = new ReadingMsgStruct();
		book.sid = sid;
		book.name = name;
		book.image = "/Uploads/img/book_chinese.png";
		book.read = "/Uploads/pdf/chinese/" + sid + ".pdf";
		book.msgId = 2;
		DatabaseManager.getInstance(app).AddDownloadFileInfo(app, book);
		if (onDisk) {
			dir.mkdirs();
			// An empty file is enough, since only the file's existence decides whether the row is
			// listed.
			new FileOutputStream(new File(dir, name + ".pdf")).close();
		}
	}

	private NativeFileAdapter open() {
		NativeDownloadedFileActivity activity = Robolectric.buildActivity(NativeDownloadedFileActivity.class).setup().get();
		// settle runs the queued AsyncTask and main-looper work, so the list is filled before the
		// adapter is read.
		settle();
		// Cast directly, as this list's adapter is not wrapped for headers or footers.
		return (NativeFileAdapter) ((ListView) activity.findViewById(R.id.native_file_pull_list_view)).getAdapter();
	}

	private static String title(NativeFileAdapter adapter, int row) {
		return ((TextView) adapter.getView(row, null, null).findViewById(R.id.list_item_title)).getText().toString();
	}

	@Test
	public void listsKeptFilesOpensAndDeletes() throws Exception {
		record(201, "小兔子乖乖", true);
		record(202, "小蝌蚪找妈妈", false);
		record(203, "猜猜我有多爱你", true);
		NativeFileAdapter adapter = open();
		// Sid 202 has no file, so it is missing from the list and its record is gone from the
		// database too.
		assertEquals(2, adapter.getCount());
		assertEquals("小兔子乖乖", title(adapter, 0));
		assertEquals("猜猜我有多爱你", title(adapter, 1));
		assertFalse(DatabaseManager.getInstance(app).JudgeFileExist(app, 202));

		// Installing a package with this name is what makes the tap open the file rather than
		// prompt.
		PackageInfo reader = new PackageInfo();
		reader.packageName = "com.adobe.reader";
		shadowOf(app.getPackageManager()).installPackage(reader);
		adapter.getView(0, null, null).findViewById(R.id.container).performClick();
		Intent view = shadowOf(app).getNextStartedActivity();
		// The started intent carries the file's URI and the PDF MIME type.
		assertEquals(Uri.fromFile(new File(dir, "小兔子乖乖.pdf")), view.getData());
		assertEquals("application/pdf", view.getType());

		// OK in the confirm dialog deletes the file and the record, and the adapter drops the row
		// at once.
		adapter.getView(1, null, null).findViewById(R.id.list_item_subtitle).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要删除此文本吗？", ((TextView) ask.findViewById(R.id.body)).getText().toString());
		ask.findViewById(R.id.ok).performClick();
		assertEquals(1, adapter.getCount());
		assertFalse(new File(dir, "猜猜我有多爱你.pdf").exists());
		assertFalse(DatabaseManager.getInstance(app).JudgeFileExist(app, 203));
	}

	@Test
	public void cancelKeepsFileAndTapWithoutReaderPrompts() throws Exception {
		record(204, "好饿的毛毛虫", true);
		NativeFileAdapter adapter = open();
		adapter.getView(0, null, null).findViewById(R.id.list_item_subtitle).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cancel only closes the dialog. With no reader installed in this test, a row tap shows
		// the download prompt and starts no activity.
		ask.findViewById(R.id.cancel).performClick();
		assertFalse(ask.isShowing());
		assertEquals(1, adapter.getCount());
		assertTrue(new File(dir, "好饿的毛毛虫.pdf").exists());
		adapter.getView(0, null, null).findViewById(R.id.container).performClick();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.downloadfilediologalerttextview).isShown());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}
}
