package com.elrelor.education.pullrefresh;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrelor.education.R;

/**
 * 下拉刷新控件：在布局中包住一个ListView。列表在顶部时下拉显示头部，
 * 拉过头部高度后松开即在后台线程执行 OnRefreshListener.onRefresh。
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {
	static final int STATUS_PULL_TO_REFRESH = 0;
	static final int STATUS_RELEASE_TO_REFRESH = 1;
	static final int STATUS_REFRESHING = 2;
	static final int STATUS_REFRESH_FINISHED = 3;
	/** 最后刷新时间在SharedPreferences中的键，后接id */
	private static final String UPDATED_AT = "updated_at";

	private final SharedPreferences preferences;
	private final View header;
	private final ImageView arrow;
	private final ProgressBar progressBar;
	private final TextView description;
	private final TextView updateAt;
	private final int touchSlop;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private ListView listView;
	private final LayoutParams headerLayoutParams;
	private OnRefreshListener listener;
	private int id = -1;
	private int hideHeaderHeight;
	private int currentStatus = STATUS_REFRESH_FINISHED;
	private int lastStatus = currentStatus;
	private float yDown = -1;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, this, false);
		arrow = (ImageView) header.findViewById(R.id.arrow);
		progressBar = (ProgressBar) header.findViewById(R.id.progress_bar);
		description = (TextView) header.findViewById(R.id.description);
		updateAt = (TextView) header.findViewById(R.id.updated_at);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayoutParams = (LayoutParams) header.getLayoutParams();
		addView(header, 0);
	}

	/**
	 * 布局后把头部向上移出屏幕，并给ListView注册触摸监听
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (listView == null) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof ListView) {
					listView = (ListView) getChildAt(i);
					listView.setOnTouchListener(this);
					break;
				}
			}
		}
		if (hideHeaderHeight == 0 && header.getHeight() > 0) {
			hideHeaderHeight = -header.getHeight();
			if (currentStatus == STATUS_REFRESH_FINISHED)
				setHeaderMargin(hideHeaderHeight);
		}
	}

	/**
	 * 注册监听器；id区分不同界面的最后刷新时间
	 */
	public void setOnRefreshListener(OnRefreshListener listener, int id) {
		this.listener = listener;
		this.id = id;
		refreshUpdatedAtValue();
	}

	/**
	 * 刷新结束（可在任意线程调用）：记录刷新时间并隐藏头部
	 */
	public void finishRefreshing() {
		preferences.edit().putLong(UPDATED_AT + id, System.currentTimeMillis()).commit();
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				currentStatus = STATUS_REFRESH_FINISHED;
				setHeaderMargin(hideHeaderHeight);
				updateHeaderView();
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (hideHeaderHeight == 0 || currentStatus == STATUS_REFRESHING || !isAbleToPull()) {
			yDown = -1;
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			yDown = event.getRawY();
			return false;
		case MotionEvent.ACTION_MOVE:
			if (yDown < 0)
				yDown = event.getRawY();
			int distance = (int) (event.getRawY() - yDown);
			if (distance <= touchSlop && headerLayoutParams.topMargin <= hideHeaderHeight)
				return false;
			setHeaderMargin(Math.max(distance / 2 + hideHeaderHeight, hideHeaderHeight));
			currentStatus = headerLayoutParams.topMargin > 0 ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			yDown = -1;
			if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
				currentStatus = STATUS_REFRESHING;
				setHeaderMargin(0);
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onRefresh();
					}
				}).start();
			} else if (currentStatus == STATUS_PULL_TO_REFRESH) {
				currentStatus = STATUS_REFRESH_FINISHED;
				setHeaderMargin(hideHeaderHeight);
			} else {
				return false;
			}
			break;
		default:
			return false;
		}
		updateHeaderView();
		// 下拉时列表不响应点击
		listView.setPressed(false);
		return true;
	}

	/**
	 * 列表滚动到顶部（或为空）时才可下拉
	 */
	private boolean isAbleToPull() {
		View firstChild = listView.getChildAt(0);
		return firstChild == null
				|| (listView.getFirstVisiblePosition() == 0 && firstChild.getTop() >= 0);
	}

	private void setHeaderMargin(int topMargin) {
		headerLayoutParams.topMargin = topMargin;
		header.setLayoutParams(headerLayoutParams);
	}

	private void updateHeaderView() {
		if (lastStatus == currentStatus)
			return;
		lastStatus = currentStatus;
		switch (currentStatus) {
		case STATUS_PULL_TO_REFRESH:
			description.setText(R.string.pull_to_refresh);
			arrow.setVisibility(View.VISIBLE);
			arrow.setRotation(0);
			progressBar.setVisibility(View.GONE);
			break;
		case STATUS_RELEASE_TO_REFRESH:
			description.setText(R.string.release_to_refresh);
			arrow.setVisibility(View.VISIBLE);
			arrow.setRotation(180);
			progressBar.setVisibility(View.GONE);
			break;
		case STATUS_REFRESHING:
			description.setText(R.string.refreshing);
			arrow.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;
		default:
			arrow.setRotation(0);
			break;
		}
		refreshUpdatedAtValue();
	}

	/**
	 * 显示上次刷新的时间
	 */
	private void refreshUpdatedAtValue() {
		long lastUpdateTime = preferences.getLong(UPDATED_AT + id, -1);
		long timePassed = System.currentTimeMillis() - lastUpdateTime;
		if (lastUpdateTime == -1) {
			updateAt.setText(R.string.not_updated_yet);
		} else if (timePassed < 0) {
			updateAt.setText(R.string.time_error);
		} else if (timePassed < 60 * 1000) {
			updateAt.setText(R.string.updated_just_now);
		} else {
			String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(lastUpdateTime));
			updateAt.setText(getContext().getString(R.string.updated_at, time));
		}
	}
}
