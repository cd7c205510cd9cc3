/*
 * Runs one add-to-favorites request off the UI thread. onPreExecute shows the fragment's waiting
 * indicator, and doInBackground sends the item id with adapter.userId and stores the server code
 * in adapter.resultCode. onPostExecute hides the indicator, then either toasts the error text for
 * that code or reloads the favorite ids and switches the adapter's current favButton to the delete
 * icon.
 */
package com.elrelor.education.adapter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.fragment.ArticleListFragment;

public class AddFavoriteTask extends AsyncTask <Object, Object, Boolean> {
	
	final ReadingListAdapter adapter;
	
	public AddFavoriteTask(ReadingListAdapter adapter){
		this.adapter = adapter;
	}
	
	protected Boolean addFavorite(Object... ids){
		
		try {
			// ids[0] must be an Integer, which onClick passes as the boxed sid; a zero code is the
			// only success.
			adapter.resultCode = ServerRequests.ReadArticleSaveOrCancel(adapter.context, adapter.userId, (Integer)ids[0]);
			if (adapter.resultCode != 0) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;		
	}
	
	@SuppressLint("NewApi")
	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		
		ArticleListFragment.HideWaiting();

		if (!result)
			Utils.ShowToast(adapter.context, ErrorMsgSvr.ErrorMsg((int)adapter.resultCode));
		else
		{
			(new LoadFavoritesTask(adapter)).execute();
			Utils.ShowToast(adapter.context,"收藏成功");
			adapter.viewHolder.favButton.setBackground( adapter.context.getResources().getDrawable(R.drawable.icon_delete));
		}		
	}
	
	
	@Override
	protected Boolean doInBackground(final Object... ids) {
		return addFavorite(ids);
	}

	@Override
    protected void onPostExecute(final Boolean result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ArticleListFragment.ShowWaiting(R.string.wait);
	}
}
