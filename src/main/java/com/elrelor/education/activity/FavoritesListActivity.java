/*
 * Lists a user's favorites in two tabs, Chinese and English, plus a keyword search mode, with
 * pull-to-refresh and footer-driven paging. All clicks go through FavoritesClickListener into
 * handleAction, which sets currentTab (2 Chinese, 3 English, 6 search) and sends that same number
 * to messageHandler. Refresh then picks FavoritesLoadTask for search (cardId 6) or
 * FavoritesRefreshTask for a tab. The static show and hide methods let other classes toggle the
 * waiting and message overlays. onCreate reads the user id and opens the preference editors before
 * initViews, which already requests tab 2.
 */
package com.elrelor.education.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.adapter.FavoritesListAdapter;
import com.elrelor.education.adapter.FavoritesSearchAdapter;
import com.elrelor.education.pullrefresh.RefreshableView;

public class FavoritesListActivity extends Activity implements OnScrollListener{
    private static final int ACTION_FINISH = 0;
    /**
     * Action codes 2 and 3 double as the tab numbers stored in currentTab and savedTab, and
     * handleAction relies on this when it restores a tab.
     */
    private static final int ACTION_SHOW_CHINESE_TAB = 2;
    private static final int ACTION_SHOW_ENGLISH_TAB = 3;
    private static final int ACTION_SHOW_SEARCH = 4;
    private static final int ACTION_SHOW_CARD = 5;
    private static final int ACTION_SEARCH = 6;
    private static final int ACTION_HIDE_MSG_BOX = 7;
    ListView listView = null;
    FavoritesListAdapter favoritesAdapter = null;
    FavoritesSearchAdapter searchAdapter = null;
    int visibleItemCount;
    /**
     * onCreate reads this from user_info with 0 as the fallback, so -1 holds only before onCreate.
     */
    long userId = -1;
    int lastVisibleIndex = 0;
    private ImageView backButton;
    private RelativeLayout cardLayout;
    private TextView chineseTab;
    private TextView englishTab;
    private ImageView searchIcon;
    private LinearLayout searchLayout;
    private ImageView closeSearchButton;
    private EditText searchInput;
    private TextView searchButton;
    private TextView titleText;
    private View footView;
    private TextView footText;
    private ProgressBar footProgress;
    RefreshableView refreshableView;
    private Handler handler = new Handler();
    Context context;
    /**
     * These overlay views are static, so they point at the views of the last instance whose
     * initViews ran. The static methods below work only after that and act on that instance.
     */
    private static RelativeLayout waitingLayout;
    private static TextView waitingText;
    private static RelativeLayout msgBoxLayout;
    private static TextView msgBoxText;

    SharedPreferences.Editor chinesePrefsEditor;
    SharedPreferences.Editor englishPrefsEditor;
    SharedPreferences chinesePrefs;
    SharedPreferences englishPrefs;

    /**
     * Current view: 2 is the Chinese tab, 3 the English tab and 6 the search results; it also
     * picks the adapter that onScrollStateChanged uses for paging.
     */
    int currentTab = 2;
    int favoritesCount = 0;
    String searchKeyword;
    String chinesePrefsName = "elrelor_favorites_chinese";
    String englishPrefsName = "elrelor_favorites_english";
    /**
     * Tab to return to when the search block is closed.
     */
    private int savedTab = 2;

    public static void HideMsgBox() {
        msgBoxLayout.setVisibility(View.GONE);
    }

    public static void HideWaiting() {
        waitingLayout.setVisibility(View.GONE);
    }

    public static void ShowMsgBox(String msg) {
        msgBoxText.setText(msg);
        msgBoxLayout.setVisibility(View.VISIBLE);
    }
    
    public static void ShowWaiting(int resourceId) {
        // Takes a string resource id, not text.
        waitingText.setText(resourceId);
        waitingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * setBackground needs API 16; the annotation only silences lint and adds no version check.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        titleText = (TextView) findViewById(R.id.titlebar_text);
        backButton = (ImageView) findViewById(R.id.back_button);

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.string_myfavorite));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FavoritesClickListener(this, ACTION_FINISH));

        footView = LayoutInflater.from(context).inflate(R.layout.video_listview_foot, null);
        footText = (TextView)footView.findViewById(R.id.foot_text);
        // The footer text stays hidden until onScrollStateChanged starts a load-more.
        footText.setVisibility(View.GONE);
        footProgress = (ProgressBar)footView.findViewById(R.id.foot_progress);

        waitingText = (TextView) findViewById(R.id.waiting_text);
        waitingLayout = (RelativeLayout) findViewById(R.id.waiting_layout);
        msgBoxLayout = (RelativeLayout) findViewById(R.id.msgbox_layout);
        msgBoxText = (TextView) findViewById(R.id.msgbox_text);
        msgBoxLayout.setOnClickListener(new FavoritesClickListener(this, ACTION_HIDE_MSG_BOX));

        cardLayout = (RelativeLayout) findViewById(R.id.choosecard_layout);
        chineseTab = (TextView) findViewById(R.id.chinese_tab_text);
        // The Chinese tab starts highlighted, matching currentTab = 2 and the message sent below.
        chineseTab.setBackground(getResources().getDrawable(R.drawable.left_selected_bg));
        chineseTab.setTextColor(getResources().getColor(R.color.white));
        englishTab = (TextView) findViewById(R.id.english_tab_text);
        searchIcon = (ImageView) findViewById(R.id.library_image);
        chineseTab.setOnClickListener(new FavoritesClickListener(this, ACTION_SHOW_CHINESE_TAB));
        englishTab.setOnClickListener(new FavoritesClickListener(this, ACTION_SHOW_ENGLISH_TAB));
        searchIcon.setOnClickListener(new FavoritesClickListener(this, ACTION_SHOW_SEARCH));
        searchLayout = (LinearLayout) findViewById(R.id.search_block);
        closeSearchButton = (ImageView) findViewById(R.id.close_search_button);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchButton = (TextView) findViewById(R.id.search_button);
        closeSearchButton.setOnClickListener(new FavoritesClickListener(this, ACTION_SHOW_CARD));
        searchButton.setOnClickListener(new FavoritesClickListener(this, ACTION_SEARCH));
        refreshableView = (RefreshableView) findViewById(R.id.favorites_refresh_view);
        listView = (ListView) findViewById(R.id.favorites_listview);
        // messageHandler already exists here because field initialisers run before onCreate; the
        // message goes out before the scroll and refresh listeners are attached.
        messageHandler.sendEmptyMessage(2);
        listView.setOnScrollListener(this);
        refreshableView.setOnRefreshListener(new FavoritesRefreshListener(this), 0);
    }


    final void handleAction(int action) {
        switch (action) {
            case ACTION_FINISH:
                finish();
                break;
              
            case ACTION_SHOW_CHINESE_TAB:
                currentTab = 2;
                selectChineseTab();
                messageHandler.sendEmptyMessage(2);
                break;

            case ACTION_SHOW_ENGLISH_TAB:
                currentTab = 3;
                selectEnglishTab();
                messageHandler.sendEmptyMessage(3);
                break;

            case ACTION_SHOW_SEARCH:
                // Remembers the tab so that closing the search can restore it; the list stays
                // hidden while the search block is shown.
                savedTab = currentTab;
                ShowSearchBlock();
                listView.setVisibility(View.INVISIBLE);
                break;

            case ACTION_SHOW_CARD:
                // Restores and reloads the saved tab: savedTab 2 sends 2, anything else sends 3.
                // The tab highlight needs no change, because opening the search left it untouched.
                currentTab = savedTab;
                ShowCardBlock();
                listView.setVisibility(View.VISIBLE);
                if (savedTab == ACTION_SHOW_CHINESE_TAB) {
                    messageHandler.sendEmptyMessage(2);
                } else {
                    messageHandler.sendEmptyMessage(3);
                }
                searchInput.setText("");
                break;

            case ACTION_SEARCH:
                hideKeyboard();
                // An empty keyword only shows a toast. A non-empty one switches currentTab to 6
                // and sends message 6, so the keyword "abc" leads to search mode.
                searchKeyword = searchInput.getText().toString();
                if (searchKeyword == null || searchKeyword.isEmpty() || searchKeyword == "") {
                    Utils.ShowToast(context, "请输入搜索名称");
                } else {
                    currentTab = 6;
                    messageHandler.sendEmptyMessage(6);
                }
                break;
                  
            case ACTION_HIDE_MSG_BOX:
                HideMsgBox();
                break;

            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    private void selectEnglishTab() {
        englishTab.setTextColor(getResources().getColor(R.color.white));
        englishTab.setBackground(getResources().getDrawable(R.drawable.left_selected_bg));
        chineseTab.setTextColor(getResources().getColor(R.color.orange));
        chineseTab.setBackground(getResources().getDrawable(R.drawable.right_selected_bg));
    }

    @SuppressLint("NewApi")
    private void selectChineseTab() {
        englishTab.setTextColor(getResources().getColor(R.color.orange));
        englishTab.setBackground(getResources().getDrawable(R.drawable.right_selected_bg));
        chineseTab.setTextColor(getResources().getColor(R.color.white));
        chineseTab.setBackground(getResources().getDrawable(R.drawable.left_selected_bg));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * ChooseCardEnable and ChooseCardUnable always toggle both tabs together; callers outside this
     * class decide when.
     */
    public void ChooseCardEnable() {
        chineseTab.setClickable(true);
        englishTab.setClickable(true);
    }

    public void ChooseCardUnable() {
        chineseTab.setClickable(false);
        englishTab.setClickable(false);
    }

    /**
     * cardId 6 means search, and FavoritesLoadTask gets {mode, count}. Any other card gets
     * FavoritesRefreshTask with {mode, cardId, count}; for example, Refresh(m, 3, 20) passes {m,
     * 3, 20}.
     */
    public void Refresh(int mode, int cardId, int count) {
        if (cardId == 6) {
            new FavoritesLoadTask(FavoritesListActivity.this).execute(new Integer[] {mode, count});
        } else {
            new FavoritesRefreshTask(FavoritesListActivity.this).execute(new Integer[]{mode, cardId, count});
        }
    }

    public void ShowCardBlock() {
        cardLayout.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
    }

    public void ShowSearchBlock() {
        cardLayout.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
    }

    public void addFootView() {
        // This guard keeps repeated calls from adding the footer twice.
        if(listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footView, null, false);
        }
    }

    public void removeFootView() {
        listView.removeFooterView(footView);
    }

    /**
     * Returns the footer to its idle state and hides both parts, undoing the loading state set in
     * onScrollStateChanged.
     */
    public void finishFootView() {
        footProgress.setVisibility(View.GONE);
        footText.setVisibility(View.GONE);
        footText.setText("加载更多.....");
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new FavoritesHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_favoritelist);
        context = this;

        // From API 10 up, permitAll turns off every StrictMode thread-policy check on the main
        // thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        SharedPreferences prefs = context.getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        userId = prefs.getLong("userid",  0L);

        // Editors for the two per-language preference files named above, obtained once per
        // activity.
        chinesePrefsEditor = context.getSharedPreferences(chinesePrefsName, Context.MODE_PRIVATE).edit();
        englishPrefsEditor = context.getSharedPreferences(englishPrefsName, Context.MODE_PRIVATE).edit();

        initViews();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        // Last on-screen position, counting the footer: first 0 with 6 visible gives 5.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Uses searchAdapter in search mode (6) and favoritesAdapter otherwise. getCount() - 1 + 1
        // equals getCount(), the footer's position: with 8 favorites the footer is at position 8,
        // so coming to rest with lastVisibleIndex 8 starts a load.
        int lastVisibleItem = (currentTab == 6 ? searchAdapter : favoritesAdapter).getCount() - 1 + 1;
        //当最后一个可见item是最后一个adapter的item触发
        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
                lastVisibleIndex == lastVisibleItem) {
            // The footer text is made visible first, because initViews and finishFootView hide it;
            // then the load-more runnable is posted 2000 ms later.
            footText.setVisibility(View.VISIBLE);
            footText.setText("loading...");
            footProgress.setVisibility(View.VISIBLE);
            handler.postDelayed(new FavoritesLoadMoreRunnable(this), 2000);
            Log.i("LOADMORE", "loading...");
        }      
    }
   
}
