/*
 * Supplies the rows of a reading list and handles their clicks. The constructor fills articles
 * from a per-mode JSON cache file and starts a LoadFavoritesTask and the download service.
 * getLatestArticleList and getPrevNewsList fetch pages of 10 from the server on the calling thread
 * and change articles on the main thread. getView marks each row's favorite icon from
 * favoritesIds, and onClick starts the add, remove or PDF tasks, which read and write this
 * adapter's context, userId, resultCode, favoritesIds and viewHolder directly.
 */
package com.elrelor.education.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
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
import com.elrelor.education.Utils.AdobeUtils;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.FlashPlayerActivity;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.ReadingMsgStruct;
import com.elrelor.education.filedownload.DownloadService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class ReadingListAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * mode picks the cache file: 1 recommend, 2 Chinese, 3 English; any other value leaves the
	 * list empty.
	 */
	public ReadingListAdapter(Context context, long userid, int mode) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		articles = new ArrayList();
		this.userId = userid;
		downloadManager = DatabaseManager.getInstance(context);
		getCacheNewsList(mode);
		// 图片下载组件初始化
		initImageLoader();
		// 启动下载服务
		Intent service = new Intent(context, DownloadService.class);
		this.context.startService(service);
	}

	private static final int MODE_RECOMMEND = 1;
	private static final int MODE_CHINESE   = 2;
	private static final int MODE_ENGLISH   = 3;
	public static final String TAG = "ReadingListAdapter";
	Context context;
	/**
	 * Holds the holder bound by the latest getView call; the favorite tasks change its button's
	 * icon on success.
	 */
	ViewHolder viewHolder = null;
	private LayoutInflater inflater = null;
	// 缓存新闻消息
	private ArrayList articles;
	// 图片组件相关
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	// 下载相关
	private DatabaseManager downloadManager = null;
	private String recommendFileName = "elrelor_recommend.lst";
	private String chineseFileName = "elrelor_chinese.lst";
	private String englishFileName = "elrelor_english.lst";
	/**
	 * resultCode is written by the favorite and PDF tasks and stays -1 until one sets it.
	 */
	long userId = -1, resultCode = -1;
	/**
	 * Boxed Integer ids from the server; null until the first LoadFavoritesTask finishes.
	 */
	ArrayList favoritesIds;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());


	// 初始化图片加载组件
	private void initImageLoader() {
		// All three placeholder cases use the same default image; images are cached in memory and
		// on disc and drawn with corners rounded by 20.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.news_articles_default)
				.showImageForEmptyUri(R.drawable.news_articles_default)
				.showImageOnFail(R.drawable.news_articles_default)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(20)).build();
		
		this.imageLoader = ImageLoader.getInstance();
		     
	}

	/* Transfer articleList to string and save it to local file */
	private void saveArticlesToFile(final int mode) {
		// A null or empty list writes nothing, so the last saved cache file stays.
		if (this.articles == null || this.articles.size() <= 0) {
			return;
		}

		JSONArray json = new JSONArray();
		// A row whose JSON fails to build is left out and the rest are still saved.
		for (int index = 0; index < this.articles.size(); index++) {
			try {
				JSONObject object = new JSONObject();
				ReadingMsgStruct article = (ReadingMsgStruct) this.articles
						.get(index);
				
				//msgId 为 1 时为 Flash 内容
				if(article.msgId == 1){
					
					object.put("msgid", article.msgId);
					object.put("name", article.name);
					object.put("image", article.image);
					object.put("time", article.time);
					object.put("id", article.sid);
					object.put("favstate", article.favState);
					object.put("flash", article.read);
					
				}else{
					object.put("msgid", article.msgId);
					object.put("name", article.name);
					object.put("time", article.time);
					object.put("img", article.image);
					object.put("sid", article.sid);
					object.put("favstate", article.favState);
					object.put("read", article.read);
				}
				json.put(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Modes other than 1 to 3 build the JSON but write no file.
		switch(mode){
		
		case MODE_RECOMMEND:
			Utils.WriteDataFile(this.context, this.recommendFileName,json.toString());
			break;
		case MODE_CHINESE:
			Utils.WriteDataFile(this.context, this.chineseFileName,json.toString());
			break;
		case MODE_ENGLISH:
			Utils.WriteDataFile(this.context, this.englishFileName,json.toString());
			break;
		default: return;
		
		}
	}
	
	//Judge if the given article has been added to favorites
	public boolean JudgeFavoritesState(int id){
		// Linear scan; before the ids load, every article counts as not favorite. E.g.
		// favoritesIds [12, 40] with id 40 returns true at the second entry.
		if(favoritesIds == null)
			return false;
		
		int size = favoritesIds.size();
		for(int i = 0 ; i < size ; i++){
			int favoriteId = (Integer)favoritesIds.get(i);
			if(favoriteId == id)
				return true;
		}
		return false;
	}
	
	
	//Read from local file
	public void getCacheNewsList(final int mode){
		//加载收藏列表
		(new LoadFavoritesTask(this)).execute();		
		// The favorites fetch started above runs alongside the file read below, and rows redraw
		// once it finishes.
		String listString = "";
		
		if (this.articles == null)
			this.articles = new ArrayList();
		
		// Clearing first means a missing or unreadable file leaves the list empty rather than
		// keeping the previous mode's rows.
		if (this.articles != null && !this.articles.isEmpty()) {
			this.articles.clear();
		}
		
		switch(mode){
		
		case MODE_RECOMMEND:
			listString = Utils.readDataFile(this.context, this.recommendFileName);
			break;
		case MODE_CHINESE:
			listString = Utils.readDataFile(this.context, this.chineseFileName);
			break;
		case MODE_ENGLISH:
			listString = Utils.readDataFile(this.context, this.englishFileName);
			break;
		}
		
		// null from readDataFile means no cache; an unmatched mode leaves the empty string, which
		// JSONArray rejects with a JSONException caught below.
		if (listString == null)
			return;

		try {
			JSONArray json = new JSONArray(listString);
			if (json.length() > 0) {
				// A fresh list replaces the cleared one; if a row lacks a key, the rows before it
				// stay and the rest are dropped.
				this.articles = new ArrayList();
				for (int index = 0; index < json.length(); index++) {
					JSONObject object = json.getJSONObject(index);
					ReadingMsgStruct article = new ReadingMsgStruct();
					
					int msgid = object.getInt("msgid");
				
					if(msgid == 1){
						article.image = object.getString("image");
						article.name = object.getString("name");
						article.sid = object.getInt("id");
						article.read = object.getString("flash");
						// The saved time is not read back; every cached article gets 0.
						article.time = 0;
						article.msgId = msgid;
					}else{
						
						article.image = object.getString("img");
						article.name = object.getString("name");
						article.sid = object.getInt("sid");
						article.read = object.getString("read");
						article.time = 0;
						article.msgId = msgid;
					}
					
					
					this.articles.add(article);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	@Override
	public int getCount() {
		return this.articles.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/* Get and cached the latest articles */
	public boolean getLatestArticleList(int mode, String operate, int count) {

		// Returns false only when offline; a null reply from the server still returns true and
		// leaves the list and cache as they were.
		if (!Submit.isNetworkAvailable(context)) {
			return false;
		}

		// Asks for a page of 10 articles for this mode, passing operate and count through as
		// given.
		ArrayList newsList = ServerRequests.getArticleListFromServer(10,
				mode, operate,count);

		if (newsList != null) {
			Utils.setLastUpdateTime(context, "article_last_update_time", System.currentTimeMillis());
			// the rows change on the UI thread, just before the task's onPostExecute tells the list
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// The new page replaces all rows and overwrites this mode's cache file.
					articles = newsList;
					saveArticlesToFile(mode);
				}
			});
		}
		return true;
	}

	/*
	 * Get previous articles of the indexed page. return value: 0 -> successed
	 * 1 -> no network 2 -> no more articles
	 */
	public int getPrevNewsList(final int mode, final String operate, final int count) {

		// Returns 0 on success and 1 when offline. Returns 2 when the server gives null or fewer
		// than 10 items; such a short page is still appended.
		if (!Submit.isNetworkAvailable(context)) {
			return 1;
		}

		// The same page request as getLatestArticleList, but the result goes onto the end of the
		// list and the cache file is not rewritten.
		ArrayList newsList = ServerRequests.getArticleListFromServer(10,
				mode, operate, count);
		
		if (newsList != null) {
			// Added on the UI thread, just before the task's onPostExecute tells the list (no
			// notifyDataSetChanged here).
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					articles.addAll(newsList);
				}
			});
			if (newsList.size() < 10)
				return 2;
			return 0;
		}

		return 2;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View view, ViewGroup container) {

		// A recycled row reuses the holder in its tag; only new rows inflate the layout and attach
		// this adapter as click listener to the container and favorite button.
		if (view == null ) {

			this.viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.item_chapter_child, null);

			this.viewHolder.container = (LinearLayout) view
					.findViewById(R.id.item_container);
			this.viewHolder.thumbnail = (ImageView) view
					.findViewById(R.id.thumbnail);
			this.viewHolder.container.setOnClickListener(this);

			this.viewHolder.title = (TextView) view
					.findViewById(R.id.title);
			this.viewHolder.favButton = (TextView) view
					.findViewById(R.id.fav_btn);
			this.viewHolder.favButton.setOnClickListener(this);
			
			this.viewHolder.extraText = (TextView) view.findViewById(R.id.extra_tx);

			view.setTag(viewHolder);			
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// position indexes articles directly; changes to articles are posted to the main thread,
		// where getView also runs.
		ReadingMsgStruct  article = (ReadingMsgStruct) articles.get(position);
		
		// Set news image
		imageLoader.displayImage(
				AppConfig.siteUrl + article.image,
				viewHolder.thumbnail,  displayOptions);

		viewHolder.title.setText(article.name);
		
		//判断是否显示收藏按钮
		if(article.msgId == 1)
			viewHolder.favButton.setVisibility(View.GONE);
		else
			viewHolder.favButton.setVisibility(View.VISIBLE);
		
		//判断该阅读内容是否被收藏
		if(JudgeFavoritesState( article.sid))
			viewHolder.favButton.setBackground( context.getResources().getDrawable(R.drawable.icon_delete));
		else
			viewHolder.favButton.setBackground( context.getResources().getDrawable(R.drawable.icon_add));
		
		// The article in both tags is what onClick reads to find the clicked row's sid, link and
		// name.
		viewHolder.favButton.setTag(article);
		viewHolder.container.setTag(article);
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fav_btn:
					 
			// The current favorite state picks the task: a favorite is removed, any other item
			// added; offline, only a toast is shown.
			int aid = ((ReadingMsgStruct)view.getTag()).sid; //取得该阅读内容的ID
			boolean isFavorite = JudgeFavoritesState(aid);
			 if(Submit.isNetworkAvailable(context))
				 if(isFavorite)
				 {
					 (new RemoveFavoriteTask(this)).execute(aid);
				 }
				 else
					 (new AddFavoriteTask(this)).execute(aid);
			 else
				 Utils.ShowToast(context, "没有可用网络！");
							
			break;
		case R.id.item_container:
			
			ReadingMsgStruct  article = (ReadingMsgStruct) view.getTag();			
			String resLink = article.read;
			String filename = article.name;

			// Items without a link do nothing on click.
			if (resLink == null || resLink.isEmpty())
				return;
			int id = (int)article.msgId;
			switch(id){
			
			case 1:
				//Flash 内容
				AdobeUtils.JudgeFlashPlayerExist(context);
				// context must be an Activity here; its own intent is reused with its class
				// switched to FlashPlayerActivity and the link added as swfUri.
				Activity activity = (Activity)context;
				Intent intent = activity.getIntent();
				intent.setClass(context,FlashPlayerActivity.class);
				intent.putExtra("swfUri", resLink);
				context.startActivity(intent);
				break;
			case 2:
				//阅读内容（PDF）
				AdobeUtils.JudgeFlashReaderExist(context);
				// Online, the download task starts and the article is recorded in the download
				// database unless a record with its sid exists; msgId values other than 1 and 2 do
				// nothing.
				if(Submit.isNetworkAvailable(context))
				{
					
					(new ReadingPdfDownloadTask(this)).execute(resLink, filename);
				 	//判断文件是否已下载
					if(!downloadManager.JudgeFileExist(context,article.sid))
						downloadManager.AddDownloadFileInfo(context, article);
				}
				else
					Utils.ShowToast(context, "没有可用网络！");
				break;
			}			
			break;
		}
	}
}
