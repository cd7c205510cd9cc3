/*
 * Opens FlashPlayerActivity for a course row. It reads the row's "ItemId" (2, 3 or 4, set in
 * ExperienceFragment.setupListView) and puts the matching swf path in the "swfUri" extra.
 */
package com.elrelor.education.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrelor.education.activity.FlashPlayerActivity;

import java.util.HashMap;

class ExperienceItemClickListener implements AdapterView.OnItemClickListener {
	
	final ExperienceFragment owner;
	
	ExperienceItemClickListener(ExperienceFragment frag) {
		owner = frag;
	}
	
	// when onItemClick on the ListView
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, Object> data= (HashMap<String, Object>) parent.getItemAtPosition(position);
		int itemId = (Integer) data.get("ItemId");

		// Reuses the host activity's own Intent, so extras already on it go along, and only
		// changes its target class. appContext must be that activity, or the cast fails.
		Intent intent = ((Activity) owner.appContext).getIntent();
		intent.setClass(owner.appContext, FlashPlayerActivity.class);
		
		// Example: the second row has ItemId 3, so the en_free_lv2 path is sent. Any other id
		// starts the activity with no swfUri added.
		switch (itemId) {
		case 2:
			intent.putExtra("swfUri", "/Uploads/media/en_free/en_free_lv1/main.swf");
			break;
		case 3:
			intent.putExtra("swfUri", "/Uploads/media/en_free/en_free_lv2/main.swf");
			break;
		case 4:
			intent.putExtra("swfUri", "/Uploads/media/en_free/en_free_lv3/main.swf");
			break;
		default:
			break;
		}
		
		owner.appContext.startActivity(intent);
	}
}
