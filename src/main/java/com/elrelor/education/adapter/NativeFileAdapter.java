/*
 * List adapter over PDFs already downloaded, which refresh loads from
 * DatabaseManager.GetNativeFileList before redrawing. Tapping a row opens the PDF named after the
 * entry when the reader package exists, and otherwise offers its APK. Tapping the row's subtitle,
 * drawn as a delete icon, opens a confirm dialog wired to DeleteFileClickListener and
 * CancelClickListener. After a delete, the listener calls refresh so the row disappears.
 */
package com.elrelor.education.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.Utils.AdobeUtils;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.ReadingMsgStruct;
import com.elrelor.education.filedownload.PluginTipsHelper;

import java.util.ArrayList;

public class NativeFileAdapter extends BaseAdapter implements
		View.OnClickListener {

	private ArrayList items;
	NativeFileViewHolder viewHolder = null;
	private LayoutInflater inflater = null;
	public static final String TAG = "NativeDownloadFileAdapter";

	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;

	private DatabaseManager dataManager = null;
	long selectedId = -1;

	private Context context;

	public NativeFileAdapter(Context ct) {
		context = ct;
		inflater = LayoutInflater.from(context);
		// The database manager must be set before refresh runs below, because refresh queries it.
		dataManager = DatabaseManager.getInstance(context);

		// 填充数据
		refresh();

		// 初始化图片下载器
		initImageLoader();
	}

	/**
	 * Row icons use audotype_large_icon as the placeholder, empty and failure image. They are
	 * cached in memory and on disk and drawn with a corner radius of 20.
	 */
	private void initImageLoader() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.audotype_large_icon)
				.showImageForEmptyUri(R.drawable.audotype_large_icon)
				.showImageOnFail(R.drawable.audotype_large_icon)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(20));
		imageOptions = builder.build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * 提示确认删除本地文件
	 */
	public void DeleteFileTips(Context context,final ReadingMsgStruct struct) {
		final DatabaseManager dataManager = DatabaseManager
				.getInstance(context);

		final AlertDialog dialog = new AlertDialog.Builder(
				context).create();

		// Shown first so the custom dialog_downloadtip layout replaces the default dialog content;
		// the layout's ok and cancel buttons are wired below.
		dialog.show();
		Window window = dialog.getWindow();
		// 设置窗口里的内容
		window.setContentView(R.layout.dialog_downloadtip);
		// 设置对话框消息内容
		TextView tvBody = (TextView) window.findViewById(R.id.body);
		tvBody.setText("确定要删除此文本吗？");

		Button button = (Button) window.findViewById(R.id.ok);

		// 不显示自动更新选项
		CheckBox isAutoUpdate = (CheckBox) window
				.findViewById(R.id.isautoupdate);
		// The layout's auto-update checkbox is hidden, as it has no meaning for a delete.
		isAutoUpdate.setVisibility(View.GONE);

		// 设置确定按钮的事件
		button.setOnClickListener(new DeleteFileClickListener(this,
				dataManager, context, struct, dialog));

		// 设置取消按钮的事件
		button = (Button) window.findViewById(R.id.cancel);
		button.setOnClickListener(new CancelClickListener(this, dialog));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are inflated once per recycled row. The subtitle becomes a delete icon whose
		// clicks share this adapter's onClick.
		if (convertView == null) {
			viewHolder = new NativeFileViewHolder();
			convertView = inflater.inflate(
					R.layout.listview_version_item_layout_thin, null);
			viewHolder.container = (LinearLayout) convertView
					.findViewById(R.id.container);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.list_item_icon);
			viewHolder.container.setOnClickListener(this);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.list_item_title);
			viewHolder.subtitle = (TextView) convertView
					.findViewById(R.id.list_item_subtitle);
			viewHolder.subtitle.setBackground(context.getResources()
					.getDrawable(R.drawable.ic_delete_b));
			viewHolder.subtitle.setOnClickListener(this);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NativeFileViewHolder) convertView.getTag();
		}

		ReadingMsgStruct mm = (ReadingMsgStruct) items.get(position);
		String iconUri = AppConfig.siteUrl + mm.image;
		imageLoader.displayImage(iconUri, viewHolder.icon, imageOptions);
		viewHolder.title.setText(mm.name);

		// Both clickable views carry the entry and are rebound on every call, so recycled rows act
		// on the right file.
		viewHolder.subtitle.setTag(mm);
		viewHolder.container.setTag(mm);

		return convertView;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.container: {
			ReadingMsgStruct mMsg = (ReadingMsgStruct) v.getTag();
			String fUrl = mMsg.read;
			// A non-empty read value is required, though the file is opened locally by name plus
			// ".pdf", the same name the delete uses.
			if (fUrl != null && !fUrl.isEmpty()) {
				// 检查能否打开该pdf
				if (PluginTipsHelper.isPackageInstalled(context,
						"com.adobe.reader")) {
					// 打开pdf文件
					Intent intent = AdobeUtils.getPdfFileIntent(mMsg.name + ".pdf");
					context.startActivity(intent);
				} else {
					// 提示下载apk
					String apkUrl = "http://"+AppConfig.serverHost+"/Uploads/apk/Adobe_Flash_Reader.apk";
					PluginTipsHelper.DownLoadApkTips(context, apkUrl,"Adobe_Flash_Reader");
				}
			}

			break;
		}
		// Opens the delete confirmation for this row's entry; nothing is removed until ok is
		// pressed.
		case R.id.list_item_subtitle: {
			ReadingMsgStruct msg = (ReadingMsgStruct) v.getTag();
			DeleteFileTips(context, msg);

		}
			break;
		}
	}

	/**
	 * Replaces items with a fresh database query and notifies the list. It runs from the
	 * constructor and after each delete.
	 */
	public void refresh() {
		// 填充数据
		this.items = dataManager.GetNativeFileList(context);

		// 刷新界面
		this.notifyDataSetChanged();
	}
}
