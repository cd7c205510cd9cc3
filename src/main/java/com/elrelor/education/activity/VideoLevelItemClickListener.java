/*
 * Handles a tap on a level row by reading the row's "image" and "levelname" entries and cutting
 * the course name before the full-width bracket. If a network is available it runs
 * LevelQueryRunnable on a new thread; otherwise it shows a toast.
 */
package com.elrelor.education.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;

import java.util.HashMap;

class VideoLevelItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final VideoLevelActivity activity;
	
	VideoLevelItemClickListener(VideoLevelActivity videoLevelActivity){
		this.activity = videoLevelActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		int imgId = (Integer) item.get("image");
		String levelName = (String) item.get("levelname");
		
		// Example: objectName "Math（3）" gives "Math". A name without "（" makes indexOf return -1,
		// and substring then throws.
		int index = activity.objectName.indexOf("（");
		String objectName = activity.objectName.substring(0, index);
		LevelQueryRunnable runnable = new LevelQueryRunnable(this, objectName,
				levelName, imgId);
		if (Submit.isNetworkAvailable(activity.context)) {
			new Thread(runnable).start();
		} else {
			Utils.ShowToast(activity.context, "没有可用网络");
		}
	}
}
