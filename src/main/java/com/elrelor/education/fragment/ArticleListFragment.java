/*
 * Shows a three-tab article list with pull-down refresh and load-more at the bottom. A tab click
 * goes through TabClickListener to switchTab, which restyles the tabs and posts the tab code to
 * ArticleHandler; the handler builds a ReadingListAdapter and calls Refresh for a tab with no
 * stored count. Refresh runs RefreshArticlesTask, which fills the adapter, stores the row count as
 * "num" in that tab's own preferences and resets canLoadMore. Scrolling the footer into view posts
 * LoadMoreTask, and a pull-down runs RefreshListener; both read "num" for the current tab.
 */
package com.elrelor.education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.adapter.ReadingListAdapter;
import com.elrelor.education.pullrefresh.RefreshableView;

/**
 * 列表界面
 */

@SuppressLint("ResourceAsColor")
public class ArticleListFragment extends Fragment implements OnScrollListener {
	private static final int TAB_RECOMMEND = 1;	//卡片1，推荐的阅读文章
	private static final int TAB_CHINESE = 2;	//卡片2，中文的阅读文章
	private static final int TAB_ENGLISH = 3;	//卡片3，English的阅读文章
	
	/**
	 * Read through the class by ArticleHandler, LoadMoreTask, RefreshArticlesTask and
	 * RefreshListener.
	 */
	static Context context = null;
	/**
	 * These are static, so ShowWaiting and HideWaiting act on the views from the latest initViews;
	 * the views are null until initViews has run.
	 */
	private static RelativeLayout waitingLayout = null;
	private static TextView waitingText = null;
	
	private View footView;
	private TextView footText;
	private ProgressBar footProgress;
	
	/**
	 * Set on each onScroll; LoadMoreTask subtracts it from lastVisibleItem to find the first
	 * visible row again.
	 */
	int visibleCount;	//同屏显示项目数量
	private TextView recommendTab = null;	//免费推荐项目
	private TextView chineseTab = null;		//中文阅读项目
	private TextView englishTab = null;		//英文阅读项目
	
	long userId = -1;
	ListView listView = null;
	RefreshableView refreshView;	//下拉刷新控件
	ReadingListAdapter adapter;
	/**
	 * Adapter position of the last visible row, footer included, as computed in onScroll.
	 */
	int lastVisibleItem = 0;
	/**
	 * Bound to the looper of the thread that builds the fragment; it is used only to delay
	 * LoadMoreTask.
	 */
	private Handler loadMoreHandler = new Handler();
	int currentTab = TAB_RECOMMEND;	//当前界面，默认1
	/**
	 * The rows of the current tab after its last finished load. It is then stored as that tab's
	 * "num".
	 */
	int loadedCount = 0;	//已加载数量
	/**
	 * LoadMoreTask and RefreshListener fetch these again on every run to read the tab's stored
	 * "num".
	 */
	SharedPreferences recommendPrefs, chinesePrefs, englishPrefs;
	/**
	 * Opened in onCreateView; RefreshArticlesTask writes each tab's "num" through them.
	 */
	SharedPreferences.Editor recommendEditor, chineseEditor, englishEditor;
	String recommendPrefName = "elrelor_recommend";
	String chinesePrefName = "elrelor_chinese";
	String englishPrefName = "elrelor_english";
	/**
	 * RefreshArticlesTask sets 0 in onPreExecute and 1 in finishLoading; LoadMoreTask starts a
	 * load only while it is 1.
	 */
	int canLoadMore = 1;	//当前是否可加载更多
	
	/**
	 * Receives tab codes 1 to 3 and rebuilds the list adapter for that tab.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new ArticleHandler(this);
	
	/**
	 * 卡片切换
	 * @param clickType	1免费推荐，2中文阅读，3英文阅读
	 */
	void switchTab(int clickType){ 
		switch(clickType){
			case TAB_RECOMMEND:
					// currentTab is set before the message is sent, so load-more and pull-down
					// runs read the new tab from here on; the handler itself uses only the message
					// code.
					currentTab = TAB_RECOMMEND;
					ChooseFreeCommend();
					handler.sendEmptyMessage(TAB_RECOMMEND);
					break;
			case TAB_CHINESE:
					currentTab = TAB_CHINESE;
					ChooseChineseText();					
					handler.sendEmptyMessage(TAB_CHINESE);
					break;
			case TAB_ENGLISH:
					currentTab = TAB_ENGLISH;
					ChooseEnglishText();
					handler.sendEmptyMessage(TAB_ENGLISH);
					break;
			// Any other code changes neither the tab nor the list.
			default:break;
		}
	}
	
	public static void HideWaiting() {
		waitingLayout.setVisibility(View.GONE);
	}
	
	/**
	 * id is a string resource id, as setText(int) takes.
	 */
	public static void ShowWaiting(int id) {
		waitingText.setText(id);
		waitingLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * onCreateView takes the static context again from the fragment's own activity.
	 */
	static ArticleListFragment newInstance(Context mContext) {
		ArticleListFragment fragment = new ArticleListFragment();
		context = mContext;
		return fragment;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 初始化各控件
	 * @param view 	根视图，各个控件是其子视图
	 */
	private void initViews(final View view){

		recommendTab = (TextView) view.findViewById(R.id.article_list_fragment_recommend_tab);
		chineseTab = (TextView) view.findViewById(R.id.article_list_fragment_chinese_tab);
		englishTab = (TextView) view.findViewById(R.id.article_list_fragment_english_tab);

		recommendTab.setOnClickListener(new TabClickListener(this, TAB_RECOMMEND));
		chineseTab.setOnClickListener(new TabClickListener(this, TAB_CHINESE));
		englishTab.setOnClickListener(new TabClickListener(this, TAB_ENGLISH));
		
		waitingText = (TextView) view.findViewById(R.id.article_list_waiting_textview);
		waitingLayout = (RelativeLayout) view.findViewById(R.id.article_list_waiting_layout);
		
		// Inflated without a parent so it can be handed to addFooterView; its text stays hidden
		// until a load-more begins.
		footView = LayoutInflater.from(context).inflate(R.layout.footer_view, null);
		footText = (TextView)footView.findViewById(R.id.footer_view_text);
		footText.setVisibility(View.GONE);
		footProgress = (ProgressBar)footView.findViewById(R.id.footer_view_progressbar);
		listView = (ListView) view.findViewById(R.id.article_list_fragment_listview);
		refreshView = (RefreshableView) view.findViewById(R.id.article_list_fragment_pulltorefresh);
		
		// Shows the recommend list on first display; currentTab already defaults to that tab, and
		// the tab styles stay as laid out.
		handler.sendEmptyMessage(TAB_RECOMMEND);
		listView.setOnScrollListener(this);
		
		//下拉刷新
		refreshView.setOnRefreshListener(new RefreshListener(this), 0);
	}
	
	/**
	 * RefreshListener disables the tabs before a pull-down load, and every finished
	 * RefreshArticlesTask enables them again, whether or not the load worked.
	 */
	public void ChooseCardEnable(){
		recommendTab.setClickable(true);
		chineseTab.setClickable(true);
		englishTab.setClickable(true);
	}
	
	public void ChooseCardUnable(){
		recommendTab.setClickable(false);
		chineseTab.setClickable(false);
		englishTab.setClickable(false);
	}
	
	/**
	 * setBackground needs API level 16, hence the NewApi suppression; in each Choose method the
	 * chosen tab gets the highlight colour and drawable, and the other two turn grey on a
	 * transparent background.
	 */
	@SuppressLint("NewApi")
	public void ChooseChineseText() {
		recommendTab.setTextColor(getResources().getColor(R.color.color_898989));
		recommendTab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		chineseTab.setTextColor(getResources().getColor(R.color.color_0EC2B0));
		chineseTab.setBackground(getResources().getDrawable(R.drawable.article_list_reading_tab_chosen));
		englishTab.setTextColor(getResources().getColor(R.color.color_898989));
		englishTab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}
	
	@SuppressLint("NewApi")
	public void ChooseEnglishText() {
		recommendTab.setTextColor(getResources().getColor(R.color.color_898989));
		recommendTab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		chineseTab.setTextColor(getResources().getColor(R.color.color_898989));
		chineseTab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		englishTab.setTextColor(getResources().getColor(R.color.color_0EC2B0));
		englishTab.setBackground(getResources().getDrawable(R.drawable.article_list_reading_tab_chosen));
	}
	
	@SuppressLint("NewApi")
	public void ChooseFreeCommend() {
		recommendTab.setTextColor(getResources().getColor(R.color.color_0EC2B0));
		recommendTab.setBackground(getResources().getDrawable(R.drawable.article_list_reading_tab_chosen));
		chineseTab.setTextColor(getResources().getColor(R.color.color_898989));
		chineseTab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		englishTab.setTextColor(getResources().getColor(R.color.color_898989));
		englishTab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}
	
	/**
	 * 刷新列表
	 */
	public void Refresh(int actionType, int listType, int startNumOrNewestNum) {
		// Each call starts a new task. actionType 1 fetches the latest articles and any other
		// value fetches earlier ones, listType picks the tab, and the third value is passed
		// through unchanged.
		RefreshArticlesTask refreshArticlesTask = new RefreshArticlesTask(this);
		refreshArticlesTask.execute(new Integer[]{actionType, listType, startNumOrNewestNum});
	}
	
	/**
	 * 加入底部加载提示
	 */
	public void addFootView(){
		// This guard keeps repeated tab switches from stacking a second footer.
		if(listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footView, null, false);
		}
	}
	
	/**
	 * 移除底部加载提示
	 */
	public void removeFootView(){
		listView.removeFooterView(footView);
	}
	
	/**
	 * 完成底部加载
	 */
	public void finishFootView(){
		// Hides both footer parts after a load-more; the next load-more shows them again.
		footProgress.setVisibility(View.GONE);
		footText.setVisibility(View.GONE);
        footText.setText("加载更多.....");
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fragment the system re-creates skips newInstance, so the context comes from its own
		// activity.
		context = getActivity();
		// A missing user id reads as 0; each new adapter receives this value.
		userId = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getLong("userid", 0);
		recommendEditor = context.getSharedPreferences(recommendPrefName, Context.MODE_PRIVATE).edit();
		chineseEditor = context.getSharedPreferences(chinesePrefName, Context.MODE_PRIVATE).edit();
		englishEditor = context.getSharedPreferences(englishPrefName, Context.MODE_PRIVATE).edit();

		View rootView = inflater.inflate(R.layout.fragment_article_list, container, false);
		initViews(rootView);
		return rootView;
	}
	
	@Override
	public void onResume() {	//从后台恢复到前台
		super.onResume();
		Utils.setOrientation(context);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleCount = visibleItemCount;	//同屏显示文章数
		// Example: first visible row 5 with 6 rows visible gives 10.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;	//最后一个可见item，visibleItemCount（可见item数量）
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount()-1;
		// The footer follows the items, so its position equals the item count. Example: 10
		// articles sit at 0 to 9 and the footer at 10.
		int lastIndex = itemsLastIndex+1;	//加‘过渡区视图项’后的最后一个item
		//如果满足滑到底部,停止滑动,并且加载更多
		if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == lastIndex) {
			// The footer shows its loading state, and LoadMoreTask runs 2000 ms later through
			// loadMoreHandler.
			footText.setVisibility(View.VISIBLE);
	        footText.setText("loading...");
	        footProgress.setVisibility(View.VISIBLE);
	        //延迟加载
	        loadMoreHandler.postDelayed(new LoadMoreTask(this), 2000);
	        Log.i("LOADMORE", "loading...");
		}
	}
}
