/*
 * List adapter for a user's favorites matching a keyword, where each entry links to a PDF. The
 * constructor runs the search at once, shows or hides the activity's message box by the result,
 * and starts DownloadService. getPrevNewsList appends further pages. Tapping a row starts a
 * PdfDownloadTask, which reads context and downloadError from this adapter, or offers the reader
 * APK when the reader package is missing. The loading methods never call notifyDataSetChanged.
 */
package com.elrelor.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.FavoritesListActivity;
import com.elrelor.education.data.ReadingMsgStruct;
import com.elrelor.education.filedownload.DownloadService;
import com.elrelor.education.filedownload.PluginTipsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesSearchAdapter extends BaseAdapter implements
		View.OnClickListener {

	Context context;
	private ArrayList items;
	FavoritesSearchViewHolder viewHolder = null;
	private LayoutInflater inflater = null;
	public static final String TAG = "FavoritesListSearchAdapter";
	/**
	 * Error code of the last PDF download. PdfDownloadTask writes it and turns it into a message;
	 * it is -1 before any download.
	 */
	long downloadError = -1;

	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;

	// 用户ID
	long userId = -1;

	public FavoritesSearchAdapter(Context ct, long uid, String keyword) {
		context = ct;
		inflater = LayoutInflater.from(context);
		items = new ArrayList();

		userId = uid;

		// 初始化图片下载器
		initImageLoader();

		// A null keyword skips the initial search and leaves the list empty.
		if (keyword != null && items.size() == 0) {
			int ret = this.getLatestArticleList(keyword, "r", 1);
			// A return of 0 means the server gave no list, so the not-found message appears. Both
			// 1 (found) and -1 (no network, already toasted) hide the box.
			if (ret == 0)
				FavoritesListActivity.ShowMsgBox("对不起，您没有收藏此绘本，或者库里不存在此绘本");
			else
				FavoritesListActivity.HideMsgBox();
		}

		//启动后台下载
		Intent service = new Intent(context, DownloadService.class);
		// The download service is started every time an adapter is built, whether or not the
		// search ran.
		context.startService(service);
	}

	/**
	 * Posts userid and the keyword as sel to selectFavUrl and turns the "list" array into entries.
	 * Returns null when there is no response, when the state is not "success", or when the list is
	 * empty.
	 */
	public static ArrayList GetFavoritesList(long userId, int ipp, String operate,
			int count, String keyword) {
		ArrayList lst = null;

		JSONObject params = new JSONObject();
		try {
			params.put("userid", userId);
			params.put("sel", keyword);

			JSONObject data = Submit
					.Request(AppConfig.selectFavUrl, params);

			if (data != null) {
				String str = data.getString("state");
				if (!str.equals("success")) {
					Log.w(TAG, "wrong article results");
				} else {
					JSONArray ja = data.getJSONArray("list");
					if (ja.length() > 0) {
						lst = new ArrayList();
						for (int i = 0; i < ja.length(); i++) {
							JSONObject item = (JSONObject) ja.opt(i);
							ReadingMsgStruct msg = new ReadingMsgStruct();
							// The server keys img, name, sid and read fill the entry; read holds
							// the PDF URL used on click.
							msg.image = item.getString("img");
							msg.name = item.getString("name");
							msg.sid = item.getInt("sid");
							msg.read = item.getString("read");

							msg.time = 0;
							msg.msgId = 2;
							lst.add(msg);
						}
					}
				}

			}
		} catch (JSONException e2) {
			e2.printStackTrace();
			// One malformed entry discards the whole result, not just that entry.
			lst = null;
		}

		return lst;
	}

	private void initImageLoader() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20));
		imageOptions = builder.build();
		imageLoader = ImageLoader.getInstance();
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

	/**
	 * Returns -1 after a no-network toast and 1 when a list came back and replaced the items.
	 * Returns 0 when the server gave nothing, leaving the items unchanged.
	 */
	public int getLatestArticleList(String keyword, String operate, int count) {
		if (!Submit.isNetworkAvailable(context)) {
			Utils.ShowToast(context, "没有可用网络");
			return -1;
		}

		int ret = 0;
		ArrayList lst = FavoritesSearchAdapter.GetFavoritesList(userId, 10,
				operate, count, keyword);
		if (lst != null) {

			Utils.setLastUpdateTime(context, "article_last_update_time",
					System.currentTimeMillis());
			items = lst;
			ret = 1;
		}

		return ret;
	}

	/**
	 * 获取旧数据
	 */
	public int getPrevNewsList(String keyword, String operate, int count) {
		// Returns -1 after a no-network toast. Returns 2 when the server gives null or fewer than
		// 10 entries, and then nothing is added. Returns 1 after appending a full page of 10.
		int ret = 0;
		if (!Submit.isNetworkAvailable(context)) {
			// 没有网络了
			Utils.ShowToast(context, "没有可用网络");
			ret = -1;
		} else {
			ArrayList lst = FavoritesSearchAdapter.GetFavoritesList(userId, 10,
					operate, count, keyword);
			if (lst == null) {
				ret = 2;
			} else {
				if (lst.size() < 10) {
					ret = 2;
				} else {
					items.addAll(lst);
					ret = 1;
				}
			}
		}
		return ret;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the holder kept in the view tag, and the subtitle is hidden once at
		// inflation.
		if (convertView == null) {
			viewHolder = new FavoritesSearchViewHolder();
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

			viewHolder.subtitle.setVisibility(View.GONE);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FavoritesSearchViewHolder) convertView.getTag();
		}

		ReadingMsgStruct mm = (ReadingMsgStruct) items.get(position);
		String iconUri = AppConfig.siteUrl + mm.image;
		imageLoader.displayImage(iconUri, viewHolder.icon, imageOptions);
		viewHolder.title.setText(mm.name);

		// Rebinding the tag on each call keeps onClick pointed at this row's entry after
		// recycling.
		viewHolder.container.setTag(mm);

		return convertView;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.container: {
			ReadingMsgStruct mMsg = (ReadingMsgStruct) v.getTag();
			String fUrl = mMsg.read;
			// Only entries with a PDF URL react. The download runs only when the reader package is
			// installed; otherwise the APK prompt is shown.
			if (fUrl != null && !fUrl.isEmpty()) {
				// 检查能否打开该pdf
				if (PluginTipsHelper.isPackageInstalled(context,
						"com.adobe.reader")) {

					// 真正下载
					PdfDownloadTask task = new PdfDownloadTask(this);
					// A new task is created per click. It shows the waiting indicator, downloads
					// unless the file already exists, then opens it.
					task.execute(new String[] { fUrl });
				} else {
					// 提示下载apk
					String apkUrl = "http://" + AppConfig.serverHost
							+ "/Uploads/apk/Adobe_Flash_Reader.apk";
					PluginTipsHelper.DownLoadApkTips(context, apkUrl,
							"Adobe_Flash_Reader");
				}

			}
			break;
		}
		}
	}

}
