/*
 * Loads articles on a worker thread behind ExperienceFragment's waiting overlay. onPreExecute
 * shows the overlay, doInBackground calls the owner's articleService, and onPostExecute hides the
 * overlay and commits an int to the owner's preferences editor. The owner's onCreateView must run
 * first, because it creates that editor and the overlay views.
 */
package com.elrelor.education.fragment;

import android.os.AsyncTask;

import com.elrelor.education.R;

public class ArticleLoadTask extends AsyncTask<Integer, Void, Boolean> {
	final ExperienceFragment owner;
	
	public ArticleLoadTask(ExperienceFragment fragment) {
		owner = fragment;
	}
	
	protected Boolean loadArticles(Integer... cid) {
		
		owner.articleService.getLatestArticleList(4, "r", 10);
		
		return true;
	}
	
	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		
		owner.HideWaiting();
		
		/// save current loading version to preference
		owner.prefsEditor.putInt("num", 10).commit();
	}
	
	@Override
    protected Boolean doInBackground(Integer... cid) {
		return loadArticles(cid);
	}
	
	@Override
    protected void onPostExecute(Boolean result) {
		showResult(result);
    }
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();

        owner.ShowWaiting(R.string.my_lang_data_loading);
	}
}
