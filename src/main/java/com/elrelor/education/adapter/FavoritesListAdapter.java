/*
 * Backs a favorites list of ReadingMsgStruct rows. The rows first come from a per-language JSON
 * cache file, and are then replaced or extended with pages of 10 from the server. The fetch
 * methods run the request on the calling thread and post the list change to the main looper. Each
 * row shows a thumbnail and a title. Tapping a row opens its PDF through PdfOpenTask, and tapping
 * its delete view runs DeleteFavoriteTask. errorCode, context and userId are package-visible so
 * those tasks can read and write them.
 */
package com.elrelor.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.elrelor.education.data.ReadingMsgStruct;
import com.elrelor.education.filedownload.DownloadService;
import com.elrelor.education.filedownload.PluginTipsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesListAdapter extends BaseAdapter implements OnClickListener
{
	public final static String TAG = "FavoritesListAdapter";
	/**
	 * Language codes that pick the cache file to read or write; any other value skips the file.
	 */
	private static final int TYPE_CHINESE = 2;
	private static final int TYPE_ENGLISH = 3;
	/**
	 * Last result code written by DeleteFavoriteTask or PdfOpenTask; it is -1 until one of them
	 * runs.
	 */
	long errorCode = -1;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ArrayList list;
	/**
	 * Fetch methods post list changes through this handler so the list field only changes on the
	 * UI thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Holder of the row most recently bound by getView; each call overwrites it.
	 */
	FavoritesViewHolder viewHolder = null;
	private LayoutInflater inflater = null;
	Context context;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor editorBackup;
	long userId = -1;
	private String chineseCacheFile = "elrelor_favorites_chinese";
	private String englishCacheFile = "elrelor_favorites_english";

	public FavoritesListAdapter(Context context, long userid, int filter) 
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		list = new ArrayList();
		this.userId = userid;
		// The cache loads before any fetch so rows can show at once; an unknown filter leaves the
		// list empty.
		getCacheNewsList(filter);
		initImageOptions();
		Intent i = new Intent(context, DownloadService.class);
		this.context.startService(i);
	}

	private void initImageOptions() 
	{
		// The same default icon stands in while loading, for an empty URI and on failure, drawn
		// with rounded corners of radius 20.
		options = new DisplayImageOptions.Builder()  
        .showStubImage(R.drawable.default_favorites_icon)  
        .showImageForEmptyUri(R.drawable.default_favorites_icon)  
        .showImageOnFail(R.drawable.default_favorites_icon)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .displayer(new RoundedBitmapDisplayer(20))
        .build();  
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Writes every row as a JSON object to the file for language_type. A row whose put throws is
	 * skipped. An empty list writes nothing, so the older cache stays.
	 */
	private void saveCacheNewsList(int language_type) 
	{
		if(list!= null && list.size() > 0)
		{
			JSONArray jsonArray = new JSONArray();
			for(int i = 0 ; i<list.size();i++)
			{
				try {
					JSONObject v = new JSONObject();
					ReadingMsgStruct news = (ReadingMsgStruct) list.get(i);
					v.put("msgid", news.msgId);
					v.put("name", news.name);
					v.put("time", news.time);
					v.put("img", news.image);
					v.put("sid", news.sid);
					v.put("favstate", news.favState);
					v.put("read", news.read);
					jsonArray.put(v);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			switch (language_type) {
			case TYPE_CHINESE:
				Utils.WriteDataFile(context, chineseCacheFile, jsonArray.toString());
				break;
			case TYPE_ENGLISH:
				Utils.WriteDataFile(context, englishCacheFile, jsonArray.toString());
				break;
			default:
				break;
			}
			
		}
	}

	/**
	 * Rebuilds the list from the cache, keeping only img, name, sid and read. time is reset to 0
	 * and msgId to 2, and favstate is dropped. A missing cache or an unknown type leaves the list
	 * empty. A parse error part-way keeps the rows already added.
	 */
	public void getCacheNewsList(int language_type) {
		if(list == null)
		{
			list = new ArrayList();
		}
		if(list != null && !list.isEmpty())
		{
			list.clear();
		}
		JSONArray jsonArray = null;
		String cachedata = "";
		switch (language_type) {
		case TYPE_CHINESE:
			cachedata = Utils.readDataFile(context,chineseCacheFile);
			break;
		case TYPE_ENGLISH:
			cachedata = Utils.readDataFile(context,englishCacheFile);
			break;
		default:
			break;
		}
		try {
			if(cachedata != null)
			{
				jsonArray = new JSONArray(cachedata);
				if(jsonArray != null && jsonArray.length() >0)
				{
					list = new ArrayList();
					for(int i=0; i < jsonArray.length() ; i++)
					{
						JSONObject v = jsonArray.getJSONObject(i);
						ReadingMsgStruct dr = new ReadingMsgStruct();
						dr.image = v.getString("img");
						dr.name = v.getString("name");
						dr.sid = v.getInt("sid");
						dr.read = v.getString("read");
						dr.time = 0;
						dr.msgId = 2;
						list.add(dr);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the position, not the row; click handling gets the row from the view tags set in
	 * getView.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns -1 with no network, 0 when the server returns null, and 1 when a page arrives. The
	 * swap and the cache write run later on the main looper, so the return value comes before the
	 * list actually changes.
	 */
	public int getLatestArticleList(int language_type,String operate, int
			count)
	{
		ArrayList latestList;
		if(!Submit.isNetworkAvailable(context)){
			return -1;
		}else{
			latestList = ServerRequests.GetFavoritesList(userId,
					10,language_type,operate,count);
			if(latestList != null)
			{
				Utils.setLastUpdateTime(context,
						"article_last_update_time",System.currentTimeMillis());
				// the rows change on the UI thread, just before the task's onPostExecute tells the list
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						list = latestList;
						saveCacheNewsList(language_type);
					}
				});
				return 1;
			}else{
				return 0;
			}
		}
	}

	/**
	 * Appends the next page but never writes the cache, since only getLatestArticleList saves. It
	 * returns -1 with no network, 1 for a full page, and 2 for a short or null page, which marks
	 * the end. For example, 7 rows arriving gives 2.
	 */
	public int getPrevNewsList(int language_type,String operate,int
			count)
	{
		if(!Submit.isNetworkAvailable(context)){
			return -1;
		}
		ArrayList newList = ServerRequests.GetFavoritesList(userId,
				10,language_type,operate,count);
		if(newList != null)
		{
			int fragCnt = newList.size();
			// the rows change on the UI thread, just before the task's onPostExecute tells the list
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					list.addAll(newList);
				}
			});
			if(fragCnt < 10)
			{
				return 2; // no more msg
			}else{
				return 1; //succeed
			}
		}else{
			return 2;
		}
	}

	/**
	 * Inflates fav_row_item only for a new view and keeps its children in a FavoritesViewHolder
	 * tag, with the delete view hidden on creation. Every bind tags both the container and the
	 * delete view with the row's ReadingMsgStruct, which onClick reads back. The image URL is
	 * AppConfig.siteUrl followed by the row's image path.
	 */
	@SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		if (convertView == null) 
		{
			viewHolder = new FavoritesViewHolder();
			convertView = inflater.inflate(R.layout.fav_row_item, null);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.lo_article_container);
			viewHolder.thumbnail = (ImageView)convertView.findViewById(R.id.iv_thumbnail);
			viewHolder.container.setOnClickListener(this);
			viewHolder.titleText = (TextView)convertView.findViewById(R.id.tv_msg_title);
			viewHolder.deleteButton = (TextView)convertView.findViewById(R.id.tv_favorite_del);
			viewHolder.deleteButton.setVisibility(View.GONE);
			viewHolder.deleteButton.setOnClickListener(this);
			convertView.setTag(viewHolder);
		} 
		else 
		{
			viewHolder = (FavoritesViewHolder) convertView.getTag();
		}
		ReadingMsgStruct news = (ReadingMsgStruct)list.get(position);
		imageLoader.displayImage(AppConfig.siteUrl + news.image, viewHolder.thumbnail,this.options);
		viewHolder.titleText.setText(news.name);
		viewHolder.deleteButton.setTag(news);
		viewHolder.container.setTag(news);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		ReadingMsgStruct news = null;
		switch (v.getId()) {
		case R.id.lo_article_container:
			news = (ReadingMsgStruct) v.getTag();
			String pdflink = news.read;
			// Rows with no read link ignore the tap.
			if(pdflink != null && !pdflink.isEmpty())
			{
				// Without the com.adobe.reader package the user is offered the reader download and
				// no task starts.
				if(!PluginTipsHelper.isPackageInstalled(context, "com.adobe.reader")){//判断手机是否已经安装adobe阅读器
					String downloadUrl = "http://"+AppConfig.serverHost+"/Uploads/apk/Adobe_Flash_Reader.apk";
					PluginTipsHelper.DownLoadApkTips(context, downloadUrl, "Adobe_Flash_Reader");
					return;
				}
				new PdfOpenTask(this).execute(pdflink);
			}
			break;
		case R.id.tv_favorite_del:
			news = (ReadingMsgStruct) v.getTag();
			// The row's sid becomes params[0] of DeleteFavoriteTask, which must receive an
			// Integer.
			new DeleteFavoriteTask(this).execute(news.sid);
			break;

		default:
			break;
		}

	}

}
