/*
 * Deletes one favorite on the server without blocking the UI thread, on behalf of a
 * FavoritesListAdapter, and shows the article list's waiting indicator while the call runs. The
 * background step reads the item's sid from the first parameter and calls
 * ServerRequests.DelFavoritesList. It stores the result code in the adapter's errorCode. The final
 * step hides the indicator, then either toasts the message for that code or asks the adapter to
 * redraw.
 */
package com.elrelor.education.adapter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.fragment.ArticleListFragment;

public class DeleteFavoriteTask extends AsyncTask<Object, Void, Boolean> 
{
	final FavoritesListAdapter adapter;
	public DeleteFavoriteTask(FavoritesListAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ArticleListFragment.ShowWaiting(R.string.waiting_msg);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return deleteFavorite(params);
	}

	protected Boolean deleteFavorite(Object... params) {
		try {
			// params[0] must be a boxed Integer. A missing or differently typed value throws into
			// the catch and returns false without touching errorCode.
			int sid = (Integer) params[0];
			adapter.errorCode = ServerRequests.DelFavoritesList(adapter.context, adapter.userId, sid);
			if(adapter.errorCode != 0){
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showDeleteResult(result);
	}

	@SuppressLint("NewApi") protected void showDeleteResult(Boolean result) {
		super.onPostExecute(result);
		ArticleListFragment.HideWaiting();
		// False covers both a nonzero server code and an exception, so the toast shows whatever
		// errorCode last held, which starts at -1 on a new adapter.
		if(!result){
			Utils.ShowToast(adapter.context, ErrorMsgSvr.ErrorMsg((int) adapter.errorCode));
		}else{
			adapter.notifyDataSetChanged();
		}
	}
}
