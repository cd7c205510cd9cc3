/*
 * Reads and writes user head images kept as files in the AppConfig.headsDirPath folder on external
 * storage. The static methods take a file name directly, while the instance methods pass the
 * headFileName field, which saveHeadBitmap sets after writing a new file. The other public fields
 * hold profile data that travels with it.
 */
package com.elrelor.education.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class HeadImageStore {
	// ##头像存储

	public long userId = 0; // 用户ID
	public String name = "";
	public String headFileName = ""; // 头像文件名
	public String birthday = "";
	public String extraTextE = "";
	public String email = "";
	public String localHeadPath = ""; // 本地头像路径

	/**
	 * Returns HEAD_INVALID for a null or empty name, HEAD_EXIST if the file is present, and
	 * HEAD_MISSING otherwise; the context is not used.
	 */
	public static int IsHeadExist(Context context, String headName) { // 判断头像是否存在
		// return HeadState:    Invalid = -1, Exist = 0, Missing = 1
		int rw = HEAD_INVALID;
		if (headName == null || headName.isEmpty()) {
			rw = HEAD_INVALID;
		} else {
			String filePath = Environment.getExternalStorageDirectory() + AppConfig.headsDirPath + headName;
			File file = new File(filePath);
			if (file.exists()) {
				rw = HEAD_EXIST;
			} else {
				rw = HEAD_MISSING;
			}
		}
		return rw;
	}

	public static Bitmap getHeadBitmap(Context context, String headName) {
		// 读取头像文件
		String filePath = Environment.getExternalStorageDirectory() + AppConfig.headsDirPath + headName;
		Bitmap bitmap;
		try (FileInputStream is = new FileInputStream(filePath)) {
			// A file that is missing or cannot be opened falls back to the default_head drawable.
			// A file that opens but does not decode gives null instead of the fallback.
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.default_head);
		}
		return bitmap;
	}

	/**
	 * Same as getHeadBitmap, except that the fallback is the ic_default_people drawable.
	 */
	public static Bitmap getHeadBitmapOrPeopleIcon(Context context, String headName) {
		String filePath = Environment.getExternalStorageDirectory() + AppConfig.headsDirPath + headName;
		Bitmap bitmap = null;
		try (FileInputStream is = new FileInputStream(filePath)) {
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_default_people);
		}
		return bitmap;
	}
	
	public int IsHeadExist(Context context){
		return IsHeadExist(context, headFileName);
	}
	
	public Bitmap getHeadBitmap(Context context){
		return getHeadBitmap(context, headFileName);
	}
	
	public Bitmap getHeadBitmapOrPeopleIcon(Context context){
		return getHeadBitmapOrPeopleIcon(context, headFileName);
	}

	public boolean saveHeadBitmap(Context context, byte[] headData) {
		// 保存头像文件
		boolean rw = true;
		try {
			String headDir = Environment.getExternalStorageDirectory() + AppConfig.headsDirPath;
			File file = new File(headDir);
			if (!file.exists()) {
				file.mkdir();
			}
			// 存储为本用户
			String fileName = userId + "_" + System.currentTimeMillis()
					+ ".jpg";
			String filePath = headDir + fileName;
			Utils.saveFile(headData, filePath);
			
			// headFileName changes only after the file is written, so a failed save keeps the old
			// name.
			headFileName = fileName;

		} catch (IOException e) {
			e.printStackTrace();
			rw = false;
		}
		return rw;
	}
	public static final int HEAD_INVALID = -1;
	public static final int HEAD_EXIST = 0;
	public static final int HEAD_MISSING = 1;
}
