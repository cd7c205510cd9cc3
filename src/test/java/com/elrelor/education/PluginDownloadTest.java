/*
 * Tests the prompt that offers to download a plugin APK. The AdobeUtils checks show a dialog, and
 * a tap on its download or cancel button drives DownloadService. The results are read from toasts,
 * from the started install intent and from the file on external storage. The service is set up
 * before each test, and tapInPrompt always acts on the most recently shown dialog.
 */
package com.elrelor.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.elrelor.education.Utils.AdobeUtils;
import com.elrelor.education.filedownload.DownloadService;
import com.elrelor.education.filedownload.PluginTipsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PluginDownloadTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();
	private Activity activity;
	private Intent started;

	@Before
	public void startService() {
		// Creates the service instance before any prompt appears; the plain Activity exists only
		// to host the dialogs.
		Robolectric.setupService(DownloadService.class);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Clicks a button inside the latest dialog and returns that dialog so the caller can check
	 * that it closed.
	 */
	private AlertDialog tapInPrompt(int button) {
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		prompt.findViewById(button).performClick();
		return prompt;
	}

	@Test
	public void downloadButtonFetchesApkAndStartsInstall() throws Exception {
		AdobeUtils.JudgeFlashPlayerExist(activity);
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.downloadfilediologalerttextview);
		assertEquals("本产品需要下载Adobe_Flash_Player插件，请您下载安装，谢谢", text.getText().toString());
		assertFalse(tapInPrompt(R.id.downloadfilediologalertbtn).isShowing());
		assertEquals("正在下载，请稍后……", ShadowToast.getTextOfLatestToast());
		// The download finishes asynchronously, so the test waits for the install intent instead
		// of asserting at once; the assignment inside the lambda keeps that intent for the checks
		// below.
		settleUntil(() -> (started = shadowOf(app).getNextStartedActivity()) != null);
		File apk = new File(Environment.getExternalStorageDirectory() + AppConfig.downloadsDirPath, "Adobe_Flash_Player.apk");
		// The saved APK must match the served file's length, showing the whole body was written.
		assertEquals(new File("stubs/server/files/Uploads/apk/Adobe_Flash_Player.apk").length(), apk.length());
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.fromFile(apk), started.getData());
		assertEquals("application/vnd.android.package-archive", started.getType());
		// An empty progressMap shows the service holds no progress entry once the download has
		// finished.
		assertEquals(true, DownloadService.progressMap.isEmpty());
	}

	@Test
	public void cancelOfflineAndMissingFile() throws Exception {
		AdobeUtils.JudgeFlashReaderExist(activity);
		assertFalse(tapInPrompt(R.id.downloadfilediologalertcancel_button).isShowing());
		// Cancel closes the prompt without any toast, so no download begins.
		assertNull(ShadowToast.getLatestToast());

		// A URL with no file behind it: the failure surfaces as the not-connected toast, and no
		// install intent is started.
		PluginTipsHelper.DownLoadApkTips(activity, "http://" + AppConfig.serverHost + "/Uploads/apk/none.apk", "none");
		tapInPrompt(R.id.downloadfilediologalertbtn);
		settleUntil(() -> app.getString(R.string.not_connect_to_network).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(app).getNextStartedActivity());

		// With no active network the prompt still closes, but the service refuses before
		// downloading and shows its own no-network toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AdobeUtils.JudgeFlashReaderExist(activity);
		assertFalse(tapInPrompt(R.id.downloadfilediologalertbtn).isShowing());
		assertEquals("对不起！没有可用网络", ShadowToast.getTextOfLatestToast());
	}
}
