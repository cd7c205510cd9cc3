/*
 * Reading message parsed from JSON. After the base reads msgid, it takes name, sid, read and
 * favstate, and treats "img" as optional. time is set only to 0, and only when the text is not
 * valid JSON.
 */
package com.elrelor.education.data;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/* “阅读”消息结构*/
public class ReadingMsgStruct extends MsgDataBase{

	public int sid; /* 阅读ID */
	public String name; /* 阅读名称 */
	public String image; /* 缩略图文件名 */
	public int favState; /* 收藏状态 */
	public String read;
	public long time;
	
	public static final int STATE_0 = 0;
	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int STATE_3 = 3;
	
	public static final int STATE_4 = 4;
	public static final int STATE_5 = 5;
	public static final int STATE_6 = 6;
	
	/* 重写消息解析 */
	public void ParseString(String object){
		try {
			JSONObject jObject = new JSONObject(object);
			// On valid JSON, msgid is read twice, here and by the super call on the next line.
			// Invalid text resets every field except favState.
			ParseString(jObject);
                        super.ParseString(jObject);
		} catch (JSONException e) {
			e.printStackTrace();
                        sid = 0;
                        name = "";
                        image = "";
                        read = "";
                        time = 0;
		}
	}
	
	/* 重写定义解析方法 */
	@Override
	public boolean ParseString(JSONObject object) {
		boolean rw = false;
		if (super.ParseString(object)){
                        try {
                            image = object.getString("img");
                        } catch (JSONException e) {
                            image = "";
                        }
			// Keys are read in order and a missing one stops the read, returning false. For
			// example, JSON without "read" sets name and sid but keeps the old read and favState.
			try {
				name = object.getString("name");
				sid = object.getInt("sid");
				read = object.getString("read");
				favState = object.getInt("favstate");
				rw = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return rw;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
