/*
 * Opens VideoLevelActivity for a tapped list row, copying the row map's image, objectname, content
 * and ItemId into intent extras along with a fixed typefrom of video.
 */
package com.elrelor.education.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrelor.education.activity.VideoLevelActivity;

import java.util.HashMap;

//responding to the object item
class ObjectItemClickListener implements AdapterView.OnItemClickListener {
	final ObjectListFragment fragment;
	
	ObjectItemClickListener (ObjectListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Each row must be a map whose image and ItemId hold Integers; a missing key unboxes null
		// and throws.
		HashMap<String, Object> object = (HashMap) parent.getItemAtPosition(position);
		int image = (Integer) object.get("image");
		String objectname = (String) object.get("objectname");
		String content = (String) object.get("content");
		int ItemId = (Integer) object.get("ItemId");
		// Uses the static context that ObjectListFragment sets.
		Intent intent = new Intent(ObjectListFragment.appContext,VideoLevelActivity.class);
		intent.putExtra("typefrom", "video");
		intent.putExtra("image", image);
		intent.putExtra("objectname", objectname);
		intent.putExtra("content", content);
		intent.putExtra("ItemId", ItemId);
		fragment.startActivity(intent);
			
	}

}
