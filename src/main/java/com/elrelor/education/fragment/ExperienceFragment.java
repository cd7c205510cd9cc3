/*
 * Builds the first main tab: a three-page image pager that advances itself, three dot indicators,
 * a favorites button and a list of three course entries. onCreateView sets the context, Handler
 * and preferences editor, then binds views, fills the list and starts the pager, in that order
 * because the list and pager steps use the views and Handler set before them. Helper classes in
 * this package share its package-private fields: AutoScrollTask and PageChangeListener both write
 * currentPage, ExperiencePagerAdapter reads pageImages and pager, and ArticleLoadTask uses
 * prefsEditor and the waiting overlay. The auto-scroll loop runs on the Handler from setupPager
 * until onDestroyView removes it.
 */
package com.elrelor.education.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.FavoritesListActivity;
import com.elrelor.education.adapter.ExperienceAdapter;
import com.elrelor.education.viewpagger.JazzyViewPager;
import com.elrelor.education.viewpagger.JazzyViewPager.TransitionEffect;

import java.util.ArrayList;
import java.util.HashMap;

public class ExperienceFragment extends Fragment{
	
	/// appContext
	static Context appContext;
	/// views
	ImageView dotOne;
	ImageView dotTwo;
	ImageView dotThree;
	
	private ImageView iconView;
	
	private RelativeLayout favoriteLayout;
	private ImageView prevButton;
	private ImageView nextButton;
	
	private RelativeLayout listContainer;
	private ListView listView;
	
	/**
	 * Static, so every instance shares one overlay: each bindViews call replaces it with the
	 * newest view's, and ShowWaiting and HideWaiting act on that one.
	 */
	private static RelativeLayout waitingLayout;
	private static TextView waitingText;
	
	/**
	 * Called by ArticleLoadTask when loading ends; bindViews must have run, or the static field is
	 * still null.
	 */
	public void HideWaiting()
	{
		ExperienceFragment.waitingLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Sets the text from a string resource before making the overlay visible; ArticleLoadTask
	 * passes R.string.my_lang_data_loading.
	 */
	public void ShowWaiting(int resourceId)
	{
		ExperienceFragment.waitingText.setText(resourceId);
		ExperienceFragment.waitingLayout.setVisibility(View.VISIBLE);
	}
	
	/// page constants
	private static final int INDEX_ZERO = 0;
	/**
	 * INDEX_ZERO and INDEX_ONE are the positions given to the prev and next buttons' listeners;
	 * openPage acts only on INDEX_ZERO.
	 */
	private static final int INDEX_ONE = 1;
	private static final int COURSE_LV1_ID = 2;
	/**
	 * Used as list ItemIds 3 and 4. Together with COURSE_LV1_ID they are the ids 2, 3 and 4 that
	 * ExperienceItemClickListener switches on.
	 */
	private static final int COURSE_LV2_ID = 3;
	private static final int COURSE_LV3_ID = 4;
	
	/// widgets
	JazzyViewPager pager;
	Handler handler;
	
	private SimpleAdapter listAdapter;
	
	/// paging params
	int currentPage = 0;
	/**
	 * Its length bounds AutoScrollTask's wrap: from index 2 (length 3 minus 1) it jumps back to 0.
	 * ExperiencePagerAdapter.getCount returns a fixed 3, so the two must stay equal.
	 */
	int[] pageImages = { R.drawable.experience_page_0, R.drawable.experience_page_1, R.drawable.experience_page_2 };
	
	/**
	 * PageChangeListener gives the selected drawable to the current page's dot and the normal one
	 * to the other two.
	 */
	int dotNormalRes = R.drawable.dot_normal;
	int dotSelectedRes = R.drawable.dot_selected;
	
	/**
	 * Milliseconds between auto-scroll steps, used both for the first post in setupPager and for
	 * every repost in AutoScrollTask.
	 */
	int autoScrollDelay = 2000;
	
	/// saving experience one's state
	private String prefsName = "elrelor_experience.lst";
	
	/**
	 * Opened in onCreateView on the private preferences file named by prefsName, so each new view
	 * gets a new editor.
	 */
	SharedPreferences.Editor prefsEditor;
	
	ExperienceAdapter articleService = null;
	
	/// method
	static ExperienceFragment newInstance(Context c){
		// The context is kept in a static field, not in arguments. Every instance shares it;
		// onCreateView takes it again from the fragment's own activity.
		ExperienceFragment f  = new ExperienceFragment();
		appContext = c;
		
		return f;
	}
	
	// when onItemClick on the ListView
	public AdapterView.OnItemClickListener itemClickListener = new ExperienceItemClickListener(ExperienceFragment.this);
	
	/*
	 * ------- handling event
	 */
	void openPage(int position) {
		// Only INDEX_ZERO opens FavoritesListActivity; INDEX_ONE and any other value do nothing.
		switch (position) {
		case INDEX_ZERO:
			Utils.intent2Class(appContext, FavoritesListActivity.class);
			break;
		default:
			break;
		}

	}

	/**
	 * Must run before setupListView and setupPager, which use the listView and pager found here.
	 */
	private void bindViews(View contentView) {
		/// experiencing part
		pager = (JazzyViewPager) contentView.findViewById(R.id.dot_vPager);
		dotOne = (ImageView) contentView.findViewById(R.id.dot_imgBtn01);
		dotTwo = (ImageView) contentView.findViewById(R.id.dot_imgBtn02);
		dotThree = (ImageView) contentView.findViewById(R.id.dot_imgBtn03);

		/// option:collect
		favoriteLayout = (RelativeLayout) contentView.findViewById(R.id.favorite_layout);
		prevButton = (ImageView) contentView.findViewById(R.id.favorite_prev_imgBtn);
		nextButton = (ImageView) contentView.findViewById(R.id.favorite_next_imgBtn);
		
		// Hidden, so its INDEX_ONE listener below gets no taps while it stays GONE.
		nextButton.setVisibility(View.GONE);

		prevButton.setOnClickListener(new ExperienceClickListener(ExperienceFragment.this, INDEX_ZERO));
		nextButton.setOnClickListener(new ExperienceClickListener(ExperienceFragment.this, INDEX_ONE));
		
		// These static fields are replaced by this view's overlay, so the overlay of the most
		// recent view is the one shown and hidden.
		waitingText = (TextView) contentView.findViewById(R.id.waiting_txt);
		waitingLayout = (RelativeLayout) contentView.findViewById(R.id.waiting);
		
		/// option:course
		listContainer = (RelativeLayout) contentView.findViewById(R.id.course_layout);
		listView = (ListView) contentView.findViewById(R.id.course_list);
	}
	
	private void setupPager(TransitionEffect effect, View contentView) {
		pager.setOnPageChangeListener(new PageChangeListener(ExperienceFragment.this));
		pager.setAdapter(new ExperiencePagerAdapter(ExperienceFragment.this));
		
		// currentPage is 0 on first creation and after onDestroyView resets it. The first step
		// waits autoScrollDelay (2000 ms); AutoScrollTask then reposts itself with the same delay,
		// so the page changes every 2 s.
		if (currentPage == 0)  	// 启动自动切换线程 
			handler.postDelayed(autoScrollTask, autoScrollDelay);
		pager.setPageMargin(0);
	}
	
	private void setupListView() {
		// Each map is one row: "image", "objectname" and "content" fill the row views through
		// from/to. "ItemId" is not displayed; ExperienceItemClickListener reads it back to choose
		// the media path.
		ArrayList<HashMap<String, Object>> courseRecordList = new ArrayList<HashMap<String, Object>>();
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("image", R.drawable.course_en_lv1);
		map.put("objectname", "课程体验（英语1）");
		map.put("content", "");
		map.put("ItemId", COURSE_LV1_ID);
		courseRecordList.add(map);
		
		map = new HashMap<String, Object>();
		map.put("image", R.drawable.course_en_lv2);
		map.put("objectname", "课程体验（英语2）");
		map.put("content", "");
		map.put("ItemId", COURSE_LV2_ID);
		courseRecordList.add(map);
		map = new HashMap<String, Object>();
		
		map.put("image", R.drawable.course_en_lv3);
		map.put("objectname", "课程体验（英语3）");
		map.put("content", "");
		map.put("ItemId", COURSE_LV3_ID);
		courseRecordList.add(map);
		
		// from and to pair up by index: "image" goes to course_preview_img, "objectname" to
		// course_name, "content" to course_content.
		String[] from = { "image", "objectname", "content" };
		int[] to = { R.id.course_preview_img, R.id.course_name, R.id.course_content };

		// appContext here is the activity that onCreateView has just taken from getActivity().
		listAdapter = new SimpleAdapter(appContext, courseRecordList, R.layout.course_list_item, from, to);

		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * A single Runnable instance is kept so that removeCallbacks in onDestroyView, which matches
	 * by instance, cancels the pending step.
	 */
	Runnable autoScrollTask = new AutoScrollTask(ExperienceFragment.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	}
   
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	   	View view = null;
	   
	   	// A fragment the system re-creates skips newInstance, so the context comes from its
	   	// own activity.
	   	appContext = getActivity();
	   	// Created on the main thread in onCreateView, so the Handler uses the main looper and
	   	// AutoScrollTask may change the pager directly.
	   	handler = new Handler();
		// ArticleLoadTask writes to this editor.
		prefsEditor = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		// attachToRoot is false: container only supplies layout params, and the fragment manager
		// adds the returned view itself.
		view = inflater.inflate(R.layout.fragment_experience, container, false);
		
		/*
		 * bind&point to widget 
		 */
		bindViews(view);
		
		/*
		 * set list view
		 */
		setupListView();
		
		/*
		 *  set viewPager
		 */
		setupPager(TransitionEffect.Accordion, view);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The auto-scroll loop ends with its view. currentPage goes back to 0 so that setupPager
		// starts the loop again for the next view; that pager's restored page then sets it.
		handler.removeCallbacks(autoScrollTask);
		currentPage = 0;
	}
}
