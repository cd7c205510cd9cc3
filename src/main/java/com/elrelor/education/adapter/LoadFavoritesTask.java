/*
 * Reloads adapter.favoritesIds from the server in the background, then asks the list to redraw so
 * each row picks its add or delete icon from the new ids.
 */
package com.elrelor.education.adapter;

import android.os.AsyncTask;

import com.elrelor.education.ServerRequests;

public class LoadFavoritesTask extends AsyncTask <Void, Object, Boolean> {

	final ReadingListAdapter adapter;
	
	public LoadFavoritesTask(ReadingListAdapter adapter){
		this.adapter = adapter;
	}
	
	protected Boolean loadFavoritesIds(Void...dummies){
				
		try {
			adapter.favoritesIds = ServerRequests.GetFavoritesListIds(adapter.context, adapter.userId );				
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;		
	}
	
	/**
	 * Redraws whether or not the load worked; after a failure favoritesIds keeps its earlier list,
	 * or null.
	 */
	protected void onIdsLoaded(Boolean result) {
		super.onPostExecute(result);
		adapter.notifyDataSetChanged();			
	}
	
	
	@Override
	protected Boolean doInBackground(final Void... dummies) {
		return loadFavoritesIds(dummies);
	}

	@Override
    protected void onPostExecute(final Boolean result) {
		onIdsLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
