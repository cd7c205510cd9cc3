/*
 * Shows the reading list layout full screen without a title bar, setting no data or listeners.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.elrelor.education.R;

public class ReadingListActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reading_list);
	}
}
