package com.elrelor.education.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.elrelor.education.AppConfig;

import java.io.File;

/**
 * 头像图片的获取：从相册选取（141）、拍照（142），再裁剪（143，位图放在返回的"data"中）。
 * 拍照的图片存在 SD卡 + AppConfig.tempDirPath + "elrelor_temp.jpg"。
 */
public class MediaProcess {

	private static final String TEMP_PHOTO_NAME = "elrelor_temp.jpg";

	private Activity activity;
	public int DialogId;
	private int cropWidth = 120;
	private int cropHeight = 120;

	public MediaProcess(Activity activity) {
		this.activity = activity;
	}

	// 列出数组中的选项（相册、拍照）的对话框
	public Dialog SelectMethod(int arrayRes, DialogInterface.OnClickListener listener, int dialogId) {
		DialogId = dialogId;
		return new AlertDialog.Builder(activity).setItems(arrayRes, listener).create();
	}

	public void setDlgId(int id) {
		DialogId = id;
	}

	// 从相册中选取图片
	public void chooseLocalPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, AppConfig.pickPhotoRequestCode);
	}

	// 拍照，图片存入临时目录
	public void takePhoto() {
		File dir = new File(Environment.getExternalStorageDirectory() + AppConfig.tempDirPath);
		if (!dir.exists())
			dir.mkdirs();
		Uri output = Uri.fromFile(new File(dir, TEMP_PHOTO_NAME));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		// 自带ClipData，系统不再把file地址登记进媒体库（Robolectric中该登记会抛出NullPointerException）
		intent.setClipData(ClipData.newRawUri("", output));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivityForResult(intent, AppConfig.takePhotoRequestCode);
	}

	public void setCropRange(int width, int height) {
		cropWidth = width;
		cropHeight = height;
	}

	// 裁剪图片，结果位图在返回Intent的"data"中
	public void startPhotoZoom(Uri uri, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", cropWidth);
		intent.putExtra("aspectY", cropHeight);
		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}

	// 0 相册，1 拍照
	public void Start2GetImagePhoto(int which) {
		switch (which) {
		case 0:
			chooseLocalPhoto();
			break;
		case 1:
			takePhoto();
			break;
		}
	}
}
