/*
 * Video message parsed from JSON. After the base reads msgid, it reads the id, link, name,
 * subject, level and time from keys prefixed with "video", and treats "videoimage" as optional.
 */
package com.elrelor.education.data;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

//##视频消息结构
public class VideoMsgStruct extends MsgDataBase{

	public long videoId;      // 视频ID
	public String name;      // 标题
	public String object;    // 科目
	public String level;     // 节次
	public String link;      // 跳转链接
	public String image;   // 视频图片名称
        public long time;

	public static final int DEFAULT_TYPE = 0;   // 默认类型
	
	public void ParseString(String object){
		try {
			JSONObject jObject = new JSONObject(object);
			// On valid JSON, msgid is read twice, here and by the super call. Invalid text resets
			// every field to empty or zero.
			ParseString(jObject);
                        super.ParseString(jObject);
		} catch (JSONException e) {
			e.printStackTrace();
                        videoId = 0;
                        image = "";
                        link = "";
                        name = "";
                        this.object = "";
                        level = "";
                        time = 0;
		}
	}
	
	@Override
	public boolean ParseString(JSONObject object) {
		boolean rw = false;
		if (super.ParseString(object)){
                        try {
                            image = object.getString("videoimage");
                        } catch (JSONException e) {
                            image = "";
                        }
			// Assignments stop at the first missing key and return false. For example, JSON
			// without "videolevel" sets videoId, link, name and object but keeps the old level and
			// time.
			try {
                                videoId = object.getLong("videoid");
				link = object.getString("videolink");
				name = object.getString("videoname");
                                this.object = object.getString("videoobject");
				level = object.getString("videolevel");
                                time = object.getLong("videotime");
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
