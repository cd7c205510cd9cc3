/*
 * Turns a server JSON user object into a HeadImageStore.
 */
package com.elrelor.education.Utils;

import com.elrelor.education.data.HeadImageStore;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {

	private static final String TAG = "JsonParse";

	
	/**
	 * All four keys must be present, because getString throws when one is absent. The method then
	 * returns null instead of a partly filled object. The "city" value is stored in extraTextE.
	 */
	public static HeadImageStore Json2Userinfo(JSONObject json) {
		HeadImageStore imagesStore = new HeadImageStore();
		Utils.ShowLog(TAG, "Json2Userinfo");
		try {
			imagesStore.name = json.getString("username");
			imagesStore.headFileName = json.getString("avatar");
			imagesStore.birthday=json.getString("birthday");
			imagesStore.extraTextE=json.getString("city");			
		} catch (JSONException e) {
			e.printStackTrace();
			imagesStore = null;
		}
		return imagesStore;

	}

	
	
	

}
