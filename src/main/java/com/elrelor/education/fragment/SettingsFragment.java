/*
 * Builds the settings tab: four rows whose SettingsClickListener instances pass ITEM_ABOUT to
 * ITEM_CLEAR_CACHE to handleItemClick. About and feedback open activities. Update starts
 * VersionCheckTask only when the network is up. Clear cache asks for confirmation before
 * ClearCacheConfirmListener runs. versionCode, errorCode and versionInfo are package-private, so
 * VersionCheckTask can read the installed version and store the server's answer on this fragment.
 */
package com.elrelor.education.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elrelor.education.ItemRecord;
import com.elrelor.education.R;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.AboutUs;
import com.elrelor.education.activity.FeedBackActivity;

import java.util.List;

public class SettingsFragment extends Fragment{
	
	/// appContext
	static Context appContext;
	
	/**
	 * Values 1 to 4 serve both as listener positions and as handleItemClick's cases.
	 */
	private static final int ITEM_ABOUT = 1;
	private static final int ITEM_UPDATE = 2;
	private static final int ITEM_FEEDBACK = 3;
	private static final int ITEM_CLEAR_CACHE = 4;
	
	List itemList;
	
	private RelativeLayout aboutLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout clearCacheLayout;
	
	/**
	 * Stays -1 until a check gets a code back. VersionCheckTask stores the server result here, and
	 * ErrorMsgSvr turns it into the failure toast.
	 */
	int errorCode = -1;
	/**
	 * 0 until onCreateView reads the installed version code.
	 */
	int versionCode = 0;
	/**
	 * VersionCheckTask creates this on the first check and reuses it afterwards.
	 */
	ItemRecord versionInfo = null;
	
	/// method
	static SettingsFragment newInstance(Context c){
		// As in ExperienceFragment, the context goes into a static field shared by all instances;
		// onCreateView replaces it with getActivity().
		SettingsFragment f = new SettingsFragment();
		appContext = c;
		return f;
	}
	
	/*
	 * -------- handling event
	 */
	void handleItemClick(int position) {
		// Positions outside 1 to 4 are ignored.
		switch (position) {
		case ITEM_ABOUT:
			// enter about page
			Utils.intent2Class(appContext, AboutUs.class);
			break;

		case ITEM_UPDATE:
			// update the application
			if( Submit.isNetworkAvailable(appContext) ) {
				new VersionCheckTask(SettingsFragment.this).execute();
			} else {
				Utils.ShowToast(appContext, R.string.my_network_tip_message);
			}
			break;
			
		case ITEM_FEEDBACK:
			// feedback page
			Utils.intent2Class(appContext, FeedBackActivity.class);
			break;

		case ITEM_CLEAR_CACHE:
			// clear the cache of application
			CleanDownloadTips(appContext, R.string.clean_cache_tip);
			break;

		default:
			break;
		}
	}

	private void bindViews(View contentView) {
		aboutLayout = (RelativeLayout) contentView.findViewById(R.id.elrelor_about);
		updateLayout = (RelativeLayout) contentView.findViewById(R.id.elrelor_update);
		feedbackLayout = (RelativeLayout) contentView.findViewById(R.id.elrelor_feedback);
		clearCacheLayout = (RelativeLayout) contentView.findViewById(R.id.elrelor_clear_cache);
		
		aboutLayout.setOnClickListener(new SettingsClickListener(SettingsFragment.this, ITEM_ABOUT));
		updateLayout.setOnClickListener(new SettingsClickListener(SettingsFragment.this, ITEM_UPDATE));
		feedbackLayout.setOnClickListener(new SettingsClickListener(SettingsFragment.this, ITEM_FEEDBACK));
		clearCacheLayout.setOnClickListener(new SettingsClickListener(SettingsFragment.this, ITEM_CLEAR_CACHE));
	}
	
	/**
	 * Uses the fragment's getResources and getText, so the fragment must be attached, and context
	 * must be an activity for the dialog to show. The cancel button has no listener and only
	 * dismisses.
	 */
	public void CleanDownloadTips(Context context, int tipRes) {
		new AlertDialog.Builder(context)
		.setTitle(getResources().getText(R.string.my_confirm_)) // title
		.setMessage(getResources().getText(tipRes)) // message
		.setPositiveButton(getResources().getText(R.string.my_ok), 
				new ClearCacheConfirmListener(SettingsFragment.this))
		.setNegativeButton(getText(R.string.my_cancel), null)
		.show();	
	}
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// A fragment the system re-creates skips newInstance, so the context comes from its own
    	// activity.
    	appContext = getActivity();
    	View view = inflater.inflate(R.layout.fragment_setting, container, false);
    	
    	// Read on each view creation; VersionCheckTask sends it to the server.
    	versionCode = Utils.getVersionCode(appContext);
    	
    	bindViews(view);
    	
    	return view;
    }
}
