/*
 * Resource message parsed from JSON. The base reads msgid, then this class reads the id, link,
 * name, subject, level, type and time from keys prefixed with "source", and treats "image" as
 * optional.
 */
package com.elrelor.education.data;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

// ##资源消息结构
public class ReSourceMsgStruct extends MsgDataBase{

	public long sourceId; // 资源ID
	public String name; // 标题
	public String object; // 科目
	public String level; // 节次
	public String link; // 跳转链接
	public String image; // 资源图片名称
	public String type; // 资源类型
	public long time;// 相应资源时间

	public static final int DEFAULT_TYPE = 0; // 默认类型

	/**
	 * Text that is not valid JSON resets every field to empty or zero. On valid JSON, msgid is
	 * read twice: once inside ParseString(JSONObject) and again by the direct super call.
	 */
	public void ParseString(String object) {
		try {
			JSONObject jObject = new JSONObject(object);
			ParseString(jObject);
                        super.ParseString(jObject);
		} catch (JSONException e) {
			e.printStackTrace();
                        sourceId = 0;
                        image = "";
                        link = "";
                        name = "";
                        this.object = "";
                        level = "";
                        type = "";
                        time = 0;
		}
	}

	@Override
	public boolean ParseString(JSONObject object) {
		boolean rw = false;
		if (super.ParseString(object)) {
                        try {
                            // A missing image key gives an empty string instead of failing the
                            // parse.
                            image = object.getString("image");
                        } catch (JSONException e) {
                            image = "";
                        }
			try {
                                sourceId = object.getLong("sourceid");
				link = object.getString("sourcelink");
				name = object.getString("sourcename");
                                this.object = object.getString("sourceobject");
				level = object.getString("sourcelevel");
                                type= object.getString("sourcetype");
                                time= object.getLong("sourcetime");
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
