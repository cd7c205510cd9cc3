/*
 * Backs a list of ReSourceMsgStruct resource rows. The constructor loads the single cache file
 * sourcelist.lst and falls back to the caller's list when the cache yields nothing.
 * getLatestArticleList and getPrevNewsList fetch pages of 20 through getsourceListFromServer and
 * post list changes to the main looper. Each row shows type, name, object and level, and tapping
 * it opens the row's link in WebViewActivity.
 */
package com.elrelor.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.WebViewActivity;
import com.elrelor.education.data.ReSourceMsgStruct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListAdapter extends BaseAdapter implements OnClickListener
{
	public final static String TAG = "VideoListAdapter";
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ArrayList list;
	/**
	 * Fetch methods post list changes through this handler, so the list field only changes on the
	 * UI thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	VideoViewHolder viewHolder = null;
	private LayoutInflater inflater;
	private Context context;
	private long userId;

	public VideoListAdapter(Context context, long userid, ArrayList mlist) 
	{
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.userId = userid;
		// This must come first because it creates the list, so the isEmpty check below cannot hit
		// null.
		getCacheNewsList();
		initImageLoader();
		// The caller's list is used only when the cache produced no rows; otherwise it is ignored.
		if(list.isEmpty())
		{
			list = mlist;
		}
	}

	private void initImageLoader()
	{
		options = new DisplayImageOptions.Builder()  
        .showStubImage(R.drawable.default_big_news)  
        .showImageForEmptyUri(R.drawable.default_big_news)  
        .showImageOnFail(R.drawable.default_big_news)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .displayer(new RoundedBitmapDisplayer(20))
        .build();  
		imageLoader = ImageLoader.getInstance();
	}
	
	/**
	 * Writes all rows to sourcelist.lst, which getCacheNewsList reads back through
	 * ReSourceMsgStruct.ParseString. A row whose put throws is skipped. An empty list writes
	 * nothing, so the old cache stays.
	 */
	private void saveCacheNewsList()
	{
		if(list!= null && list.size() > 0)
		{
			JSONArray jsonArray = new JSONArray();
			for(int i = 0 ; i<list.size();i++)
			{
				try {
					JSONObject v = new JSONObject();
					ReSourceMsgStruct news = (ReSourceMsgStruct) list.get(i);
					v.put("msgid", news.msgId);
					v.put("sourceid", news.sourceId);
					v.put("image", news.image);
					v.put("sourcelink", news.link);
					v.put("sourcename", news.name);
					v.put("sourceobject", news.object);
					v.put("sourcelevel", news.level);
					v.put("sourcetype", news.type);
					v.put("sourcetime", news.time);
					jsonArray.put(v);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			Utils.WriteDataFile(context, "sourcelist.lst", jsonArray.toString());
		}
	}
	
	/**
	 * Rows that ParseString rejects are logged and dropped. A parse error on the array keeps the
	 * rows added before it.
	 */
	public void getCacheNewsList() {
		if(list == null)
		{
			list = new ArrayList();
		}
		if(list != null && !list.isEmpty())
		{
			list.clear();
		}
		JSONArray jsonArray = null;
		String cachedata = Utils.readDataFile(context,"sourcelist.lst");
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
						ReSourceMsgStruct dr = new ReSourceMsgStruct();
						if(dr.ParseString(v)){
							list.add(dr);
						}else{
							Log.w(TAG,"Invalid articles item from cache:" + v.toString());
						}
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

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A start time of -1 asks for the newest 20. The result is false only with no network. It is
	 * true even when the server gave nothing, so true does not confirm that the list changed.
	 */
	public boolean getLatestArticleList()
	{
		ArrayList latestList;
		if(!Submit.isNetworkAvailable(context)){
			return false;
		}else{
			latestList = getsourceListFromServer(-1,20);
			if(latestList != null)
			{
				Utils.setLastUpdateTime(context,
						"addresource_last_update_time",System.currentTimeMillis());
				// the rows change on the UI thread, just before the task's onPostExecute tells the list
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						list = latestList;
						saveCacheNewsList();
					}
				});
				return true;
			}else{
				return true;
			}
		}
	}

	/**
	 * The last row's time is the paging cursor, so the list must not be empty. The result is 1
	 * with no network, 0 for a full page of 20, and 2 for a short or null page. For example, 5
	 * rows gives 2. These codes differ from FavoritesListAdapter's.
	 */
	public int getPrevNewsList()
	{
		if(!Submit.isNetworkAvailable(context)){
			return 1;
		}
		ReSourceMsgStruct backnews = (ReSourceMsgStruct) list.get(list.size()-1);
		ArrayList newList = getsourceListFromServer(backnews.time,20);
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
			if(fragCnt < 20)
			{
				return 2; // no more msg
			}else{
				return 0;
			}
		}else{
			return 2;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		if (convertView == null) 
		{
			viewHolder = new VideoViewHolder();
			convertView = inflater.inflate(R.layout.video_list_row_item, null);
			
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.lo_sub_container);
			viewHolder.container.setOnClickListener(this);
			viewHolder.thumbnail = (ImageView)convertView.findViewById(R.id.img_source);
			viewHolder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.objectText = (TextView) convertView.findViewById(R.id.tv_object);
			viewHolder.levelText = (TextView) convertView.findViewById(R.id.tv_level);
			convertView.setTag(viewHolder);
		} 
		else 
		{
			viewHolder = (VideoViewHolder)convertView.getTag();
		}
		// Every row shows the fixed test_photo resource, and the container is tagged with the link
		// string that onClick reads.
		ReSourceMsgStruct news = (ReSourceMsgStruct)list.get(position);
		viewHolder.thumbnail.setImageResource(R.drawable.test_photo);
		viewHolder.typeText.setText(news.type);
		viewHolder.nameText.setText(news.name);
		viewHolder.objectText.setText(news.object);
		viewHolder.levelText.setText(news.level);
		viewHolder.container.setTag(news.link);
		return convertView;
	}

	/**
	 * Sends {duserid, starttime, count} to AppConfig.urlLookupUrl. It returns null if the request
	 * cannot be built, there is no response, status is not "success" or the list is empty. A JSON
	 * error inside the loop returns the rows parsed so far. Items that ParseString rejects are
	 * dropped, so a page can hold fewer than cnt rows, which getPrevNewsList reads as the end.
	 */
	public ArrayList getsourceListFromServer(long latestTimeStamp, int cnt)
	{
		ArrayList sourceList = null;
		JSONObject requestJS = new JSONObject();
		try{
			requestJS.put("duserid",userId);
			requestJS.put("starttime", latestTimeStamp);
			requestJS.put("count", cnt);
		}catch (JSONException e) {
			e.printStackTrace();
			return sourceList;
		}
		JSONObject responseJS = Submit.Request(AppConfig.urlLookupUrl, requestJS);
		if(responseJS != null){
			try{
				if(responseJS.getString("status").equals("success"))
				{
					JSONArray newsList = responseJS.getJSONArray("list");
					if(newsList != null && newsList.length() > 0)
					{
						sourceList = new ArrayList();
						for(int i=0; i<newsList.length(); i++)
						{
							JSONObject mNews = (JSONObject)newsList.opt(i);
							ReSourceMsgStruct news = new ReSourceMsgStruct();
							if(news.ParseString(mNews)){
								sourceList.add(news);
							}else{
								Log.w(TAG,"Invalid article item from server:" + mNews.toString());
							}
						}
					}
				}else{
					Log.w(TAG,"wrong article results");
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return sourceList;
	}
	/**
	 * The context must be an Activity. Its current intent is reused, so the extras it already
	 * holds travel to WebViewActivity along with from and link.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.lo_sub_container:
			String link = (String) v.getTag();
			if(link != null && !link.isEmpty())
			{
				Intent videoIntent = ((Activity) context).getIntent();
				videoIntent.setClass(context, WebViewActivity.class);
				videoIntent.putExtra("from", "source");
				videoIntent.putExtra("link", link);
				context.startActivity(videoIntent);
			}
			break;
		default:
			break;
		}
	}

}
