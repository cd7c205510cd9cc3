/*
 * Base for message structs parsed from JSON. It reads the shared "msgid" field and returns false
 * when that is missing, and subclasses use this to skip the rest of their parsing.
 */
package com.elrelor.education.data;

import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/* 消息类基类 */
public abstract class MsgDataBase implements Parcelable{
	
	public long msgId = 0; /* 消息ID */
	
	/* 解析消息ID */
    public boolean ParseString(JSONObject object){
    	boolean rw = false;
    	try {
			msgId = object.getLong("msgid");
			rw = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return rw;
    }
    
}
