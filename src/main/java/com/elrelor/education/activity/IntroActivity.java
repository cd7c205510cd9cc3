/*
 * Runs an intro of three full-screen image pages in a ViewPager, with a row of clickable dot
 * indicators. onCreate builds the pages first and the indicators second, because the indicators
 * depend on the page count the first step sets. Page changes and dot clicks both go through
 * updateIndicator, which keeps exactly one dot disabled to mark the current page. The scroll
 * callbacks track whether the user is dragging. When a drag on the last page produces no movement,
 * they clear the first-run preference and move on to SplashActivity.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends Activity implements OnPageChangeListener, View.OnClickListener
{
	public static final String TAG = "IntroActivity";
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * One inflated intro_item view per entry in pageImages, in the same order, handed to the
     * adapter.
     */
    private List pageViews;
    private ImageView[] indicators;
    /**
     * Index of the page whose indicator dot is currently disabled.
     */
    private int currentIndex;
    private int pageCount;
    /**
     * Makes the hand-off to SplashActivity happen once, even if more zero-offset callbacks arrive
     * before the activity finishes.
     */
    private boolean hasNavigated;

    /**
     * Each entry becomes one page's background. Adding an image adds a page and needs one more
     * ImageView child in the pageIndicator layout.
     */
    private static final int[] pageImages = {
        R.drawable.screen0,
        R.drawable.screen1,
        R.drawable.screen2
    };

    private void initPages() 
    {
        pageViews = new ArrayList();
        LayoutInflater inflater = getLayoutInflater();
        
        pageCount = pageImages.length;
        for (int i = 0; i < pageCount; i++) 
        {
            View pageView = inflater.inflate(R.layout.intro_item, null);
            pageView.setBackgroundResource(pageImages[i]);
            pageViews.add(pageView);
        }
        
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }
    
    /**
     * Out-of-range indices are ignored rather than passed to the pager.
     */
    private void scrollToPage(int pageIndex) 
    {
        if (pageIndex >= 0 && pageIndex < pageCount) 
        {
            viewPager.setCurrentItem(pageIndex);
        }
    }
    
    /**
     * Expects the pageIndicator layout to hold at least pageCount ImageView children, read by
     * position. Each dot gets its index as a tag so onClick can map a click back to a page, and
     * page 0 starts disabled as the current one.
     */
    private void initIndicators() 
    {
    	LinearLayout indicatorView = (LinearLayout)findViewById(R.id.pageIndicator);
    	
    	indicators = new ImageView[pageCount];
    	for (int i = 0; i < pageCount; i++)
    	{
    		indicators[i] = (ImageView) indicatorView.getChildAt(i) ;
    		indicators[i].setEnabled(true);
    		indicators[i].setOnClickListener(this);
    		indicators[i].setTag(i);
    	}
    	currentIndex = 0;
    	indicators[currentIndex].setEnabled(false);
    }
    
    /**
     * Ignores out-of-range indices and repeat selections; otherwise it re-enables the old dot and
     * disables the new one. For example, moving from 0 to 2 enables dot 0 and disables dot 2.
     */
    private void updateIndicator(int pageIndex) 
    {
        if (pageIndex >= 0 && pageIndex <= pageCount - 1 && currentIndex != pageIndex) 
        {
            indicators[currentIndex].setEnabled(true);
            indicators[pageIndex].setEnabled(false);
            currentIndex = pageIndex;
        }
    }
    
    @Override
    public void onClick(View v) 
    {
        // The tag is the Integer index set in initIndicators.
        int position = (Integer) v.getTag();
        scrollToPage(position);
        // If the pager also reports this selection through onPageSelected, the repeated call finds
        // currentIndex already equal and changes nothing.
        updateIndicator(position);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.intro_view);
        initPages();
        initIndicators();
        hasNavigated = false;
    }

    boolean scrollingForward = false;
    boolean scrollingBackward = false;
        private boolean isDragging = false;
        /**
         * Pixel offset from the previous callback. It starts at -1, so the first callback can
         * never match a real offset of 0 or more and count as no movement.
         */
        private int lastOffset = -1;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
    {
    	// Direction is tracked only while the finger is dragging; offsets from settling animations
    	// just update lastOffset below.
    	if (isDragging)
    	{
            // A falling offset means moving back toward the previous page, a rising one toward the
            // next page.
            if (lastOffset > positionOffsetPixels) 
            {
                scrollingBackward = true;
                scrollingForward = false;
            } 
            else if (lastOffset < positionOffsetPixels)
            {
                scrollingBackward = false;
                scrollingForward = true;
            }
            else if(lastOffset == positionOffsetPixels)
            {
            	scrollingBackward = false;
            	scrollingForward = false;   
            	
            	// dragging further on the last page ends the intro and opens the splash screen
            	if(position == pageCount - 1 && lastOffset == 0 && positionOffsetPixels == 0)
            	{
            		if(hasNavigated == false)
            		{
            			hasNavigated = true;
		                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	                    SharedPreferences.Editor editor = settings.edit();
		                editor.putBoolean("pref_key_first_run", false);
		                // commit writes synchronously, so the pref_key_first_run value of false is
		                // stored before SplashActivity is started.
		                editor.commit();
		                Intent intent = new Intent(IntroActivity.this, SplashActivity.class);
	                    startActivity(intent);
	                    finish();
            		}
            	}
            }
    	}
        
        // Stored on every callback, dragging or not, so the next comparison always uses the latest
        // offset.
        lastOffset = positionOffsetPixels;
    }

    @Override
    public void onPageSelected(int position) 
    {
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) 
    {
    	// isDragging is true only in the DRAGGING state; settling and idle both clear it.
    	if(state == ViewPager.SCROLL_STATE_DRAGGING)
    	{
    		isDragging = true;
    	}
    	else // settle or idle
    	{
    		isDragging = false;
    	}
    	
    	// Both direction flags reset once the pager starts settling.
    	if(state == ViewPager.SCROLL_STATE_SETTLING)
        {
            scrollingForward = false;
            scrollingBackward = false;
        }
    }

    @Override  
    protected void onResume() 
    {  
        super.onResume();  
        Utils.setOrientation(this);
    }
}
