/*
 * Prepares shared resources once per process. It obtains the DatabaseManager instance with this
 * Application, configures the global image loader, and makes sure the app's directory tree exists
 * on external storage. Each directory path is the storage root string joined directly to an
 * AppConfig path. A .nomedia marker is placed under the root directory so media scanners skip its
 * files.
 */
package com.elrelor.education;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.elrelor.education.data.DatabaseManager;

import java.io.File;
import java.io.IOException;

public class ElreLorApp extends Application {

	private final static String TAG = "ElreLorApp";

	/**
	 * Configures the ImageLoader singleton, which must happen before any image is displayed
	 * through it. Loads run on three threads at one below normal priority, first in first out.
	 * Memory uses a 2 MB LRU cache, and the disc cache is capped at 50 MB and 100 files named by
	 * hash code.
	 */
	public static void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileCount(100)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context)).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs() // Remove for release app
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Called only for its side effect; the returned instance is discarded.
		DatabaseManager.getInstance(this);
		initImageLoader(getApplicationContext());

		String strCardRoot = Environment.getExternalStorageDirectory().toString();
		String dirPath = strCardRoot + AppConfig.rootDirName;
		File dirRoot = new File(dirPath);
		// Each directory is created only when missing, and mkdirs also creates any missing
		// parents.
		if (!dirRoot.exists()) {
			dirRoot.mkdirs();
		}
		dirPath = strCardRoot + AppConfig.tempDirPath;
		dirRoot = new File(dirPath);
		if (!dirRoot.exists()) {
			dirRoot.mkdirs();
		}
		dirPath = strCardRoot + AppConfig.headsDirPath;
		dirRoot = new File(dirPath);
		if (!dirRoot.exists()) {
			dirRoot.mkdirs();
		}
		dirPath = strCardRoot + AppConfig.imagesDirPath;
		dirRoot = new File(dirPath);
		if (!dirRoot.exists()) {
			dirRoot.mkdirs();
		}
		dirPath = strCardRoot + AppConfig.pdfDirPath;
		dirRoot = new File(dirPath);
		if (!dirRoot.exists()) {
			dirRoot.mkdirs();
		}
		dirPath = strCardRoot + AppConfig.downloadsDirPath;
		dirRoot = new File(dirPath);
		if (!dirRoot.exists()) {
			dirRoot.mkdirs();
		}
		// rootDirName is joined directly to ".nomedia", so the marker lands inside the root
		// directory only if that name ends with a separator.
		File nomediaFile = new File(strCardRoot + AppConfig.rootDirName + ".nomedia");
		if (!nomediaFile.exists()) {
			try {
				nomediaFile.createNewFile();
			} catch (IOException e) {
				// A failure to create the marker is only printed, and startup continues.
				e.printStackTrace();
			}
		}
	}
}
