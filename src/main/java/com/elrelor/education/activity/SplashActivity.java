/*
 * Records the app version code, then routes onward from the splash screen: a first run goes to the
 * intro screen, a run without a stored user id goes to login, and otherwise SplashWaitThread is
 * started with that id.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;

public class SplashActivity extends Activity
{
	private Thread waitThread; // 线程
	private Intent nextIntent;
	long startTime;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		startTime = System.currentTimeMillis();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);

		int currentVersion=Utils.getVersionCode(context);
	    SharedPreferences versionPrefs=getSharedPreferences("app_version", Context.MODE_PRIVATE);
	    // commit writes the version code synchronously before any screen change.
	    versionPrefs.edit().putInt("version", currentVersion).commit();
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);  
	    // The first-run flag defaults to true and is only read here, never written.
	    if (prefs.getBoolean("pref_key_first_run", true)){
	        if (Utils.isPad(context)){
	            // Tablets are marked with is_pad set to 1 in the default preferences, on the first
	            // run only.
	            prefs.edit().putInt("is_pad", 1).commit();
	        }
	    	nextIntent = new Intent(this, IntroActivity.class);
	    	startActivity(nextIntent);
	    	// finish removes the splash screen so back does not return to it.
	    	finish();
	    }else{
            SharedPreferences eduPrefs=getSharedPreferences("user_info", Context.MODE_PRIVATE);
            SharedPreferences qqPrefs=getSharedPreferences("qq_user_info", Context.MODE_PRIVATE);
            SharedPreferences sinaPrefs=getSharedPreferences("sina_user_info", Context.MODE_PRIVATE);
            long id=eduPrefs.getLong("userid", -1);
            long qqId=eduPrefs.getLong("userid", -1);
            long sinaId=eduPrefs.getLong("userid", -1);
            // Any negative id, including the -1 default for a missing entry, leads to login.
            if(id<0||qqId<0||sinaId<0){
            	nextIntent = new Intent(this, LoginActivity.class);
            	startActivity(nextIntent);
            	finish();
            }else{
            	// Otherwise the splash stays up and SplashWaitThread takes over with the user id.
            	waitThread = new SplashWaitThread(this,id);
        		waitThread.start(); // 启动等待线程
            }
	    }
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Utils.setOrientation(context);
	}
}
