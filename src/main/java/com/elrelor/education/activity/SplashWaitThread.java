/*
 * Keeps the splash screen up until about two seconds after activity.startTime, then fetches the
 * user's info. Afterwards it finishes the splash activity and starts MainFragment with logintype
 * "elrelor".
 */
package com.elrelor.education.activity;

import android.content.Intent;

import com.elrelor.education.ServerRequests;
import com.elrelor.education.fragment.MainFragment;

/**
 * 延时启动线程
 */
class SplashWaitThread extends Thread{
	
	private final long userId;
	
	final SplashActivity activity;
	
	SplashWaitThread(SplashActivity splashActivity, long userId){
		this.activity = splashActivity;
		this.userId = userId;
	}
	@Override
	public void run() {
		try{
			synchronized (this){
				wait(500);
				// Example: if 700 ms have passed after the 500 ms wait, it waits 1300 ms more.
				// Past 2000 ms it does not wait again.
				int elapsedTime = (int) (System.currentTimeMillis() - activity.startTime);
				if (2000 - elapsedTime > 0) {
					wait(2000 - elapsedTime);
				}
				
				ServerRequests.getOneUserInfoFromSvr(activity.context, userId);
			}
		} catch (InterruptedException ex){
		}
		
		// An interrupt skips the info fetch but still opens the main screen.
		activity.finish();
		
		Intent mainIntent = new Intent(activity.context, MainFragment.class);
		mainIntent.putExtra("logintype", "elrelor");
		activity.startActivity(mainIntent);
	}
}
