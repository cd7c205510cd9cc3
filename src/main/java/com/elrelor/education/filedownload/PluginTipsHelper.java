/*
 * Shows a dialog asking the user to download a named plugin and wires its buttons to the download
 * and cancel listeners. It also offers a lookup that tells whether a package name is among the
 * apps installed on the device. A caller can use that lookup to decide whether the prompt is
 * needed before calling DownLoadApkTips.
 */
package com.elrelor.education.filedownload;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrelor.education.R;

import java.util.Iterator;
import java.util.List;

public class PluginTipsHelper {

	/**
	 * Scans the installed-package list linearly and matches the package name exactly,
	 * case-sensitive; returns false when the list holds no such name.
	 */
	public static boolean isPackageInstalled(Context ctx,
			String name) {
		// 获取到本应用的包管理器
		PackageManager pm = ctx.getPackageManager();
		// 获取到与当前应用处于同一个设备上的应用集合
		List<PackageInfo> appsList = pm
				.getInstalledPackages(PackageManager.GET_SERVICES);
		// 获取集合的迭代器
		Iterator<PackageInfo> it = appsList.iterator();
		while (it.hasNext()) {
			PackageInfo packInfo = it.next();

			String packageName = packInfo.packageName;
			if (name.equals(packageName)) {

				return true;
			}
		}
		return false;
	}

	public static void DownLoadApkTips(Context mContext,
			final String downLoadUrl, final String appName) {
		// show() must come before setContentView: the dialog installs its own layout when first
		// shown, which would replace content set earlier.
		AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.downloadfilediologalert);
		TextView textview = (TextView) window
				.findViewById(R.id.downloadfilediologalerttextview);
		textview.setText("本产品需要下载" + appName + "插件，请您下载安装，谢谢");
		Button btn_continue_download = (Button) window
				.findViewById(R.id.downloadfilediologalertbtn);
		CheckBox checkBox = (CheckBox) window
				.findViewById(R.id.downloadfilediologalertcheckbox);
		// The layout's checkbox is hidden because this prompt does not use it.
		checkBox.setVisibility(View.GONE);
		btn_continue_download.setOnClickListener(new DownloadClickListener(
				mContext, downLoadUrl, appName, dlg));

		Button btn_cancel = (Button) window
				.findViewById(R.id.downloadfilediologalertcancel_button);
		btn_cancel.setOnClickListener(new CancelClickListener(dlg));
	}
}
