/*
 * Main screen activity: a title bar with an add-resource button, a network tip banner, a ViewPager
 * of five fragments and five tabs. onCreate sets the layout, then context and resources, then runs
 * initViews and initPager. initViews needs both fields, for the network check and the first tab's
 * text color. Each tab's text, subtext and layout all get a MainTabClickListener with the same
 * page index 0 to 4, matching the order in which initPager adds the fragments. Page changes go to
 * TabPageChangeListener, and the package-private tab fields, selectedIndex and viewPager are open
 * to these listener classes.
 */
package com.elrelor.education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.AddResourceActivity;
import com.elrelor.education.adapter.FragmentAdapter;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainFragment extends FragmentActivity implements View.OnClickListener{

	private Context context;
	
	/// View
	private RelativeLayout networkTipLayout;
	private TextView networkTipClose;
	private ImageView addResourceButton;
	private TextView titleView;
	// my tabs
	
	TextView tabOneText;
	TextView tabOneSubText;
	
	TextView tabTwoText;
	TextView tabTwoSubText;
	
	TextView tabThreeText;
	TextView tabThreeSubText;
	
	TextView tabFourText;
	TextView tabFourSubText;
	
	TextView tabFiveText;
	TextView tabFiveSubText;
	
	LinearLayout tabOneLayout;
	LinearLayout tabTwoLayout;
	LinearLayout tabThreeLayout;
	LinearLayout tabFourLayout;
	LinearLayout tabFiveLayout;
	
	private static final int OPTION_ONE = 1;
	private static final int OPTION_TWO = 2;
	private static final int OPTION_THREE = 3;
	private static final int OPTION_FOUR = 4;
	private static final int OPTION_FIVE = 5;
	
	private static final int COLOR_ONE = R.color.light_green;
	private static final int COLOR_TWO = R.color.dark_blue;
	/**
	 * White marks the selected tab's subtext; initViews gives it to tab one at start.
	 */
	private static final int COLOR_SELECTED_TEXT = R.color.white;
	private static final int COLOR_TRANSPARENT = android.R.color.transparent;
	
	private static final String LOG_TAG = "MainActivity";
	
	/**
	 * Page 0 is shown first, and initViews gives tab one the selected look to match.
	 */
	private static final int DEFAULT_INDEX = 0;
	
	int selectedIndex = DEFAULT_INDEX;
	
	/// views
	ViewPager viewPager;
	
	/**
	 * Filled in initPager. A fragment's position in the list is its page index, from 0 for
	 * ExperienceFragment to 4 for SettingsFragment.
	 */
	private ArrayList fragments;
	
	/// resources
	Resources resources;
	Bitmap logoBitmap;
	
	/**
	 * Set in initPager from the "logintype" intent extra, which is null when the extra is absent,
	 * and passed to MineFragment.
	 */
	private String loginType = "";
	private static String rootPath = "";
	
	private void initViews(){
		
		titleView = (TextView) findViewById(R.id.viewTitle);
		addResourceButton = (ImageView) findViewById(R.id.add_resource);
		
		titleView.setVisibility(View.VISIBLE);
		
		addResourceButton.setOnClickListener(this);
		
		networkTipLayout = (RelativeLayout) findViewById(R.id.network_tip);
		networkTipClose = (TextView) findViewById(R.id.network_tip_close);
		networkTipClose.setOnClickListener(this);
		
		// Checked once, at creation. The banner appears only when no network is available, and
		// only the close button, handled in onClick, hides it.
		if (!Submit.isNetworkAvailable(context)) 
			networkTipLayout.setVisibility(View.VISIBLE);
		
		// tab listeners take the page index (0-4)
		tabOneText = (TextView) findViewById(R.id.txt01);
		tabOneSubText = (TextView) findViewById(R.id.txt02);
		tabOneText.setOnClickListener(new MainTabClickListener(MainFragment.this, 0) );
		// Tab one starts with the selected background and white subtext, matching DEFAULT_INDEX 0;
		// the other tabs keep the look from the layout.
		tabOneText.setBackground(getResources().getDrawable(R.drawable.left_current_bg));
		
		tabOneSubText.setOnClickListener(new MainTabClickListener(MainFragment.this, 0) );
		// resources is set in onCreate before initViews runs; without that order it would still be
		// null here.
		tabOneSubText.setTextColor(resources.getColor(COLOR_SELECTED_TEXT));
		
		tabTwoText = (TextView) findViewById(R.id.txt03);
		tabTwoSubText = (TextView) findViewById(R.id.txt04);
		tabTwoText.setOnClickListener(new MainTabClickListener(MainFragment.this, 1) );
		tabTwoSubText.setOnClickListener(new MainTabClickListener(MainFragment.this, 1) );
		
		tabThreeText = (TextView) findViewById(R.id.txt05);
		tabThreeSubText = (TextView) findViewById(R.id.txt06);
		tabThreeText.setOnClickListener(new MainTabClickListener(MainFragment.this, 2) );
		tabThreeSubText.setOnClickListener(new MainTabClickListener(MainFragment.this, 2) );
		
		tabFourText = (TextView) findViewById(R.id.txt07);
		tabFourSubText = (TextView) findViewById(R.id.txt08);
		tabFourText.setOnClickListener(new MainTabClickListener(MainFragment.this, 3) );
		tabFourSubText.setOnClickListener(new MainTabClickListener(MainFragment.this, 3) );
		
		tabFiveText = (TextView) findViewById(R.id.txt09);
		tabFiveSubText = (TextView) findViewById(R.id.txt10);
		tabFiveText.setOnClickListener(new MainTabClickListener(MainFragment.this, 4) );
		tabFiveSubText.setOnClickListener(new MainTabClickListener(MainFragment.this, 4) );
		
		
		// The layouts get listeners too, so a tap on a tab's text, its subtext or the layout
		// around them selects the same page.
		tabOneLayout = (LinearLayout) findViewById(R.id.tab1);
		tabOneLayout.setOnClickListener(new MainTabClickListener(MainFragment.this, 0) );
		 
		tabTwoLayout = (LinearLayout) findViewById(R.id.tab2);
		tabTwoLayout.setOnClickListener(new MainTabClickListener(MainFragment.this, 1) );
		
		tabThreeLayout = (LinearLayout) findViewById(R.id.tab3);
		tabThreeLayout.setOnClickListener(new MainTabClickListener(MainFragment.this, 2) );
		
		tabFourLayout = (LinearLayout) findViewById(R.id.tab4);
		tabFourLayout.setOnClickListener(new MainTabClickListener(MainFragment.this, 3) );
		
		tabFiveLayout = (LinearLayout) findViewById(R.id.tab5);
		tabFiveLayout.setOnClickListener(new MainTabClickListener(MainFragment.this, 4) );
		

	}
	
	
	/**
	 * Runs after initViews. Each tab listener's index must match the position of its fragment in
	 * the list built here.
	 */
	private void initPager() {
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		// Clears any child views the inflated pager holds before the adapter supplies pages.
		viewPager.removeAllViews();
		
		fragments = new ArrayList();
		loginType = getIntent().getStringExtra("logintype");
		
		// Each fragment receives this activity as its context. ExperienceFragment and
		// SettingsFragment keep it in a static field and replace it with getActivity() in
		// onCreateView.
		ExperienceFragment expFragment = ExperienceFragment.newInstance(context);
		ObjectListFragment clsFragment = ObjectListFragment.newInstance(context);
		ArticleListFragment newsFragment = ArticleListFragment.newInstance(context);
		MineFragment proFragment = MineFragment.newInstance(context, loginType);
		SettingsFragment setFragment = SettingsFragment.newInstance(context);
		
		// The order of adding fixes the page index: 0 ExperienceFragment, 1 ObjectListFragment, 2
		// ArticleListFragment, 3 MineFragment, 4 SettingsFragment.
		fragments.add(expFragment);
		fragments.add(clsFragment);
		fragments.add(newsFragment);
		fragments.add(proFragment);
		fragments.add(setFragment);
		
		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments)); 				// 关联adapter，init data
		viewPager.setCurrentItem(DEFAULT_INDEX); 					// set the initial page
		
		// Registered after setCurrentItem, so the initial selection of page 0 does not reach
		// TabPageChangeListener.
		viewPager.setOnPageChangeListener(new TabPageChangeListener(MainFragment.this));
		
	}
	
	

	/**
	 * Handles only the two views given this activity as listener; the tabs use
	 * MainTabClickListener.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.network_tip_close:
			// The banner is shown only from initViews, so it stays hidden for the rest of this
			// activity's life.
			networkTipLayout.setVisibility(View.GONE);
			break;
		case R.id.add_resource:
			Utils.intent2Class(context, AddResourceActivity.class);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView; Android rejects window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activity_main);
		
		// Set before initViews and initPager, which use it for the network check, for intents and
		// for the fragments.
		context = this;
		resources = getResources();
		
		// Static path: the external storage root followed by AppConfig.headsDirPath, rebuilt on
		// every onCreate.
		rootPath = Environment.getExternalStorageDirectory().toString() + AppConfig.headsDirPath;
		
		initViews();
		initPager();
	}
	
}
