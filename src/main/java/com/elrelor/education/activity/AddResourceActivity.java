/*
 * Shows a pull-to-refresh list of resources with a footer row that drives paging. At start the
 * list gets ten identical placeholder entries, the footer is attached once, and the activity
 * listens for scrolling. When scrolling stops with the footer in view, the footer switches to a
 * loading state and a runnable is posted two seconds later. Refresh starts AddResourceLoadTask
 * only when the stored update time is more than a minute old. The back button routes ACTION_FINISH
 * through handleAction.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.adapter.VideoListAdapter;
import com.elrelor.education.data.ReSourceMsgStruct;
import com.elrelor.education.pullrefresh.RefreshableView;

import java.util.ArrayList;

public class AddResourceActivity extends Activity implements OnScrollListener {
    private static final int ACTION_FINISH = 0;
    ListView listView = null;
    VideoListAdapter adapter = null;
    ArrayList resourceList = null;
    int visibleItemCount;
    int lastVisibleIndex = 0;
    private ImageView backButton;
    private TextView titleText;
    private View footView;
    private TextView footText;
    private ProgressBar footProgress;
    RefreshableView refreshableView;
    private Handler handler = new Handler();
    private Context context;

    private void initViews() {
        titleText = (TextView) findViewById(R.id.titlebar_text);
        backButton = (ImageView) findViewById(R.id.back_button);

        titleText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new AddResourceClickListener(this, ACTION_FINISH));
        footView = LayoutInflater.from(context).inflate(R.layout.video_listview_foot, null);
        footText = (TextView)footView.findViewById(R.id.foot_text);
        footProgress = (ProgressBar)footView.findViewById(R.id.foot_progress);

        refreshableView = (RefreshableView) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.video_listview);
        // createResourceList also stores the same list in resourceList, so the adapter and the
        // field start from one list instance.
        adapter = new VideoListAdapter(context, 2000L, createResourceList());
        addFootView();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        refreshableView.setOnRefreshListener(new AddResourceRefreshListener(this), 0);
    }

    final void handleAction(int action) {
        switch (action) {
            case ACTION_FINISH:
                finish();
                break;

            default:
                break;
        }
    }
    
    /**
     * Builds ten entries with the same Chinese name, subject, level and type, an empty image and
     * link, and sourceId 0.
     */
    private ArrayList createResourceList() {
        resourceList = new ArrayList();

        for(int i = 0; i < 10; ++i) {
            ReSourceMsgStruct resource_item = new ReSourceMsgStruct();
            resource_item.name = "春天的花开带走冬天的感伤";
            resource_item.object = "数学";
            resource_item.level = "五级";
            resource_item.image = "";
            resource_item.link = "";
            resource_item.sourceId = 0;
            resource_item.type = "课";
            resourceList.add(resource_item);
        }

        return resourceList;
    }

    /**
     * Compares the current time with the time stored under addresource_last_update_time. The task
     * runs only if more than 60000 ms (1*60*1000) have passed: a stored time 30 s old does
     * nothing, while one 90 s old starts a load with argument true.
     */
    public void Refresh() {
        long lastUpdateTime = Utils.getLastUpdateTime(context, "addresource_last_update_time");

        //判断是否应该去更新信息
        if(System.currentTimeMillis() - lastUpdateTime > 1*60*1000) {
            new AddResourceLoadTask(AddResourceActivity.this).execute(new Boolean[] {true});
        }
    }

    public void addFootView() {
        // This guard means repeated calls never attach the footer twice; it is added with no data
        // and cannot be selected.
        if(listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footView, null, false);
        }
    }

    public void removeFootView() {
        listView.removeFooterView(footView);
    }

    public void finishFootView() {
        footProgress.setVisibility(View.GONE);
        footText.setText("加载更多.....");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_addresource);
        // context must be set before initViews, which uses it to inflate the footer and to build
        // the adapter.
        context = this;
        initViews();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        //判断出最后一项
        this.visibleItemCount = visibleItemCount;
        // Position of the last row on screen, counting the footer: with rows 4 to 10 visible, 4 +
        // 7 - 1 = 10.
        lastVisibleIndex = firstVisibleItem + visibleItemCount -1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The expression equals adapter.getCount(), which is the footer's position because the
        // footer follows the adapter rows. With 10 items the footer sits at index 10, so coming to
        // rest with lastVisibleIndex 10 starts loading.
        int lastVisibleItem = adapter.getCount() - 1 + 1;
        //当最后一个可见item是最后一个adapter的item触发
        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
                lastVisibleIndex == lastVisibleItem) {
            footText.setText("loading...");
            footProgress.setVisibility(View.VISIBLE);
            // The load-more runnable runs 2000 ms later on the handler created with the activity;
            // each idle stop at the footer posts its own runnable.
            handler.postDelayed(new AddResourceLoadMoreRunnable(this), 2000);
            Log.i("LOADMORE", "loading...");
        }
    }
}
