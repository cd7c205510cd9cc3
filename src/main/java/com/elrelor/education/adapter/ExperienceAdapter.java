/*
 * List adapter for experience entries whose click opens a Flash file. The constructor fills items
 * from a JSON cache file. getLatestArticleList replaces the items with a server page and rewrites
 * the cache, while getPrevNewsList appends older pages. getView binds each row's icon and title
 * and stores the entry on the row container, and onClick reads it back to start the player. None
 * of the loading methods calls notifyDataSetChanged, so the caller must refresh the view after
 * them.
 */
package com.elrelor.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.FlashPlayerActivity;
import com.elrelor.education.data.ReadingMsgStruct;
import com.elrelor.education.filedownload.PluginTipsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Raw list whose elements are always ReadingMsgStruct; every reader casts to that type.
	 */
	private ArrayList items = null;
	ExperienceViewHolder viewHolder = null;
	private LayoutInflater inflater = null;
	/**
	 * Data file that saveCache writes the JSON array to and getCacheNewsList reads it back from.
	 */
	private String cacheFileName = "elrelor_experience.lst";
	private Context context;

	public static final String TAG = "HomeExperienceAdapter";

	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;

	public ExperienceAdapter(Context ct) {
		context = ct;
		inflater = LayoutInflater.from(context);
		items = new ArrayList();

		getCacheNewsList();

		// 初始化图片下载器
		initImageLoader();
	}

	/**
	 * Row icons show ic_stub while loading, for an empty URI and on failure. They are cached in
	 * memory and on disk and drawn with a corner radius of 20.
	 */
	private void initImageLoader() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20));
		imageOptions = builder.build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * 将当前列表缓存到本地文件
	 */
	private void saveCache(int index) {

		// An empty list is never written, so an empty fetch keeps the previous cache file.
		if (items == null || items.size() <= 0)
			return;

		JSONArray cache = new JSONArray();
		for (int i = 0; i < items.size(); i++) {

			// A JSONException drops only this entry; the remaining entries are still written.
			try {
				JSONObject jo = new JSONObject();
				ReadingMsgStruct mm = (ReadingMsgStruct) items.get(i);

				jo.put("msgid", mm.msgId);
				jo.put("name", mm.name);
				jo.put("image", mm.image);
				jo.put("time", mm.time);
				jo.put("id", mm.sid);
				// The read field is stored under the key "flash", which getCacheNewsList maps back
				// into read.
				jo.put("flash", mm.read);

				cache.put(jo);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		Utils.WriteDataFile(context, cacheFileName, cache.toString());
	}

	/**
	 * Clears the items and reloads them from the cache file. The constructor calls it before any
	 * network fetch.
	 */
	public void getCacheNewsList() {
		if (items == null) {
			items = new ArrayList();
		}

		if (items != null && !items.isEmpty()) {
			items.clear();
		}

		// A null result means there is no cache yet, and the list stays empty.
		String data = Utils.readDataFile(context, cacheFileName);

		try {
			if (data != null) {
				JSONArray ja = new JSONArray(data);
				// A new list is allocated only when the cache holds entries; an empty array leaves
				// the cleared list.
				if (ja.length() > 0) {
					items = new ArrayList();
					for (int i = 0; i < ja.length(); i++) {
						// A malformed entry throws and ends the loop, so only the entries read
						// before it are kept.
						JSONObject item = ja.getJSONObject(i);
						ReadingMsgStruct msg = new ReadingMsgStruct();
						msg.image = item.getString("image");
						msg.name = item.getString("name");
						msg.sid = item.getInt("id");
						msg.read = item.getString("flash");

						msg.time = 0;
						msg.msgId = 1;

						items.add(msg);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry; the entry itself travels on the row container's
		// tag.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the list with the newest page and caches it. Returns false only when there is no
	 * network. A null server result still returns true and keeps the old items and cache.
	 */
	public boolean getLatestArticleList(int listType, String operate, int count) {
		if (!Submit.isNetworkAvailable(context)) {
			return false;
			
		}

		ArrayList lst = ServerRequests.getArticleListFromServer(
				10, listType, operate, count);
		if (lst != null) {

			// The update time is recorded only when the server returned a list.
			Utils.setLastUpdateTime(context, "article_last_update_time",
					System.currentTimeMillis());
			items = lst;
			saveCache(listType);

		}

		return true;
	}

	/**
	 * 获取旧数据
	 */
	public int getPrevNewsList(int listType, String operate, int count) {
		// Returns 1 without network and 2 when the server gives null or fewer than 10 entries; for
		// example, 7 entries are appended and 2 is returned. Returns 0 after a full page of 10 is
		// appended, meaning more may follow.
		int ret = 0;
		if (!Submit.isNetworkAvailable(context)) {
			// 没有网络了
			ret = 1;
		} else {
			ArrayList lst = ServerRequests.getArticleListFromServer(
					10, listType, operate, count);
			if (lst == null) {
				ret = 2;
			} else {
				items.addAll(lst);
				if (lst.size() < 10) {
					ret = 2;
				} else {
					ret = 0;
				}
			}
		}
		return ret;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then recycled through the holder kept in the view tag. The
		// subtitle, secondary and tertiary views are hidden only at inflation, so recycled rows
		// keep them hidden.
		if (convertView == null) {
			viewHolder = new ExperienceViewHolder();
			convertView = inflater.inflate(R.layout.listview_version_item,
					null);
			viewHolder.container = (LinearLayout) convertView
					.findViewById(R.id.version_container);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.version_item_icon);
			// One adapter instance handles clicks for every row and finds the row's entry from the
			// container tag set below.
			viewHolder.container.setOnClickListener(this);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.version_item_title);
			viewHolder.subtitle = (TextView) convertView
					.findViewById(R.id.version_item_subtitle);
			viewHolder.subtitle.setVisibility(View.GONE);

			viewHolder.secondaryIcon = (ImageView) convertView
					.findViewById(R.id.list_item_secondary_icon);
			viewHolder.secondaryText = (TextView) convertView
					.findViewById(R.id.list_item_secondary_text);

			viewHolder.tertiaryIcon = (ImageView) convertView
					.findViewById(R.id.list_item_tertiary_icon);
			viewHolder.tertiaryText = (TextView) convertView
					.findViewById(R.id.list_item_tertiary_text);

			viewHolder.secondaryIcon.setVisibility(View.GONE);
			viewHolder.secondaryText.setVisibility(View.GONE);
			viewHolder.tertiaryIcon.setVisibility(View.GONE);
			viewHolder.tertiaryText.setVisibility(View.GONE);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ExperienceViewHolder) convertView.getTag();
		}

		ReadingMsgStruct mm = (ReadingMsgStruct) items.get(position);
		// Entry images are relative paths joined to AppConfig.siteUrl.
		String iconUri = AppConfig.siteUrl + mm.image;
		imageLoader.displayImage(iconUri, viewHolder.icon, imageOptions);
		viewHolder.title.setText(mm.name);

		// Set on every bind; otherwise a recycled container would carry the previous row's entry
		// into onClick.
		viewHolder.container.setTag(mm);

		return convertView;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.version_container: {
			ReadingMsgStruct mMsg = (ReadingMsgStruct) v.getTag();
			String fUrl = mMsg.read;
			// Entries with a null or empty read value ignore the click.
			if (fUrl != null && !fUrl.isEmpty()) {
				// 提示安装Adobe flash player插件
				if (!PluginTipsHelper.isPackageInstalled(context,
						"com.adobe.flashplayer")) {
					// 提示下载apk
					String apkUrl = "http://" + AppConfig.serverHost
							+ "/Uploads/apk/Adobe_Flash_Player.apk";
					// Shown when the Flash plugin package is missing; the player is still started
					// afterwards.
					PluginTipsHelper.DownLoadApkTips(context, apkUrl,
							"Adobe_Flash_Player");
				}

				// 显示flash
				Activity fa = (Activity) context;
				// Reuses and redirects the hosting Activity's own intent, so extras already on it
				// go along with swfUri. The context must be an Activity, or the cast above fails.
				Intent intent = fa.getIntent();
				intent.setClass(context, FlashPlayerActivity.class);
				intent.putExtra("swfUri", fUrl);
				context.startActivity(intent);
			}
			break;
		}
		}
	}

}
