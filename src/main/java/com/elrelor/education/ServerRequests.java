/*
 * Client calls to the app server's JSON API. Each method builds a JSONObject, posts it through
 * Submit.Request to an AppConfig URL, and turns the reply into a status code, a string, a list, or
 * fields written into a caller-supplied holder. Most int-returning methods share one scheme:
 * AppConfig.errorNetwork when Submit.Request returns null, 0 when "state" is "success", the
 * server's "errorcode" otherwise, and AppConfig.errorApi when any JSON read or write throws. File
 * downloads go through FileDownloader into AppConfig directories after a file-name check. The
 * class keeps no state, so calls are independent of each other.
 */
package com.elrelor.education;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.elrelor.education.Utils.JsonParse;
import com.elrelor.education.Utils.MD5Encrypt;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.HeadImageStore;
import com.elrelor.education.data.ReadingMsgStruct;
import com.elrelor.education.filedownload.FileDownloader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 符合新接口的客户端—服务器通讯处理类；
 *
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ServerRequests {
	private static final String TAG = "SvrOperation";
	/**
	 * These codes pick the classify value sent to getBook. getArticleListFromServer accepts only
	 * these three and returns null for any other value.
	 */
	private static final int TYPE_RECOMMEND = 1;// 推荐类型书目
	private static final int TYPE_CHINESE = 2;// 中文绘本类型书目
	private static final int TYPE_ENGLISH = 3;// 英文绘本类型书目
	/**
	 * 添加主题后根据服务器返回结果返回
	 * @param context
	 * @param userid
	 * @param serial
	 * @param sub
	 * @param lev
	 * @return
	 */
	public static String CheckingPermissionNum(Context context,long userid,String serial,String sub,String lev){
		// Returns the server's raw "state" string rather than a code, or an empty string when
		// there is no reply or JSON fails, so callers compare the result against "success"
		// themselves.
		String objret = "";
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userid);
			json.put("code", serial);
			json.put("subject", sub);
			// The six level labels map to the numbers 1 to 6, so "级别三" sends level 3. A label
			// outside the six adds no "level" key, and the request is still sent without it.
			if(lev.equals("级别一")) json.put("level", 1);
			else if(lev.equals("级别二")) json.put("level", 2);
			else if(lev.equals("级别三")) json.put("level", 3);
			else if(lev.equals("级别四")) json.put("level", 4);
			else if(lev.equals("级别五")) json.put("level", 5);
			else if(lev.equals("级别六")) json.put("level", 6);
			
			JSONObject jsonRet = Submit.Request(AppConfig.activateUrl, json);
			if (jsonRet == null) {
				return objret;
			}
			String returnStr = jsonRet.optString("state");
			objret = returnStr;
			if (returnStr.equals("success"))
				objret = "success";
 		} catch (JSONException e) {
			e.printStackTrace();
			objret = "";
 		}
		return objret;
	}
	
	/**
	 * 向服务器添加用户收藏的绘本；
	 * 
	 * @param userId
	 *            用户ID
	 * @param artId
	 *            文章ID
	 * @return 操作是否成功
	 */
	public static int ReadArticleSaveOrCancel(Context context, long userId, int artId) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
			json.put("bookid", artId);
			JSONObject jsonRet = Submit.Request(AppConfig.favoritesUrl, json);
			if (jsonRet == null) {
				return result;
			}
			// optString yields an empty string when "state" is absent, which counts as a failure
			// and sends control to the errorcode branch.
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				// A failure reply without an integer errorcode makes getInt throw, and the catch
				// turns that into errorApi.
				result = jsonRet.getInt("errorcode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		} 
		return result;
	}
	
	/**
	 * 向服务器发送联系试听信息；
	 * 
	 * @param userId
	 *            用户ID
	 * @param name 用户姓名
	 * @param phone 用户电话
	 * @param email 用户信箱
	 * @param sub    主题
	 * @param lev    级别
	 * @return 操作是否成功
	 */
	public static int SendContactToSvr(Context context, long userId,String name,String phone,
			String email,String sub,String lev) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
			json.put("username", name);
			json.put("phone", phone);
			json.put("email", email);
			json.put("subject", sub);
			// Unlike the permission calls, the level label is sent as given and is not mapped to a
			// number.
			json.put("level", lev);
			
			JSONObject jsonRet = Submit.Request(AppConfig.sendOrderUrl, json);
			if (jsonRet == null) {
				return result;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				result = jsonRet.getInt("errorcode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		} 
		return result;
	}

	/**
	 * 向服务器发送用户反馈信息；
	 * 
	 * @param context
	 *            上下文参数
	 * @param userId
	 *            用户ID
	 * @param userName
	 *            用户名
	 * @param content
	 *            用户反馈信息
	 * @return 向服务器读取数据成功 -1表示操作失败；-24表示网络连接异常；-1000表示API接口异常；
	 */
	public static int SendFeedBackToSvr(Context context, long userId, String userName, String content) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
			json.put("username", userName);
			json.put("content", content);
			JSONObject jsonRet = Submit.Request(AppConfig.feedbackUrl, json);
			if (jsonRet == null) {
				return result;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				// Any non-success state collapses to -1; the server's errorcode is not read here.
				result = -1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		} 
		return result;
	}

	/**
	 * 向服务器提交用户的新密码（找回密码）；
	 * 
	 * @param context
	 *            上下文参数
	 * @param name
	 *            用户名
	 * @param newPassword
	 *            新密码，以MD5加密后提交
	 * @return 0表示操作成功；-24表示网络连接异常；-1000表示API接口异常；其他为服务器返回的错误码；
	 */
	public static int FindPasswordBack(Context context, String name, String newPassword) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
		try {
			MD5Encrypt md5 = new MD5Encrypt();
			json.put("username", name);
			// Only the MD5Encrypt result of the new password goes into the request.
			json.put("password", md5.encryption(newPassword));
			JSONObject jsonRet = Submit.Request(AppConfig.changePassUrl, json);

			if (jsonRet == null) {
				return result;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				result = jsonRet.getInt("errorcode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		}
		return result;
	}

	/**
	 * 从服务器获取最新版本信息
	 * 
	 * @param context
	 *            上下文参数
	 * @param curVersionCode
	 *            当前App版本号
	 * @param item
	 *            存储新版本信息地址
	 * @return -24表示网络连接异常；-1000表示API接口异常；0表示向服务器读取数据成功；其他为服务器返回的错误码；
	 */
	public static int GetAppNewVersion(Context context, int curVersionCode, ItemRecord item) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
		try {
			json.put("version_code", curVersionCode);
			JSONObject jsonRet = Submit.Request(AppConfig.versionUrl, json);
			if (jsonRet == null) {
				return result;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				result = jsonRet.getInt("errorcode");
			}

			// The holder is filled only on success, so after any failure item keeps whatever it
			// held before. A missing field here throws and turns the already-set 0 into errorApi.
			if (returnStr.equals("success")) {
				item.description = jsonRet.getString("version_info");
				item.versionCode = jsonRet.getInt("version_code");
				item.versionName = jsonRet.getString("version_name");
				item.versionTime = jsonRet.getString("version_time");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		}
		return result;
	}
	
	/**
	 * 删除收藏的绘本
	 * 
	 * @param userId
	 * @param artId
	 * @return
	 */
	public static int DelFavoritesList(Context context, long userId, int artId) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
			json.put("bookid", artId);
			// Same request body as ReadArticleSaveOrCancel, posted to deleteFavUrl instead of
			// favoritesUrl.
			JSONObject jsonRet = Submit.Request(AppConfig.deleteFavUrl, json);
			if (jsonRet == null) {
				return result;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				result = jsonRet.getInt("errorcode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		}
		return result;
	}

	/**
	 * 获取我的文章列表
	 * 
	 * @param userId
	 * @param operate
	 * @param count
	 * @return
	 */
	public static ArrayList GetFavoritesList(long userId, int artId, int type, String operate, int count) {
		// Returns null on no reply, a non-success state, an empty list or any JSON error.
		// Otherwise it returns a list of ReadingMsgStruct.
		ArrayList objret = null;
		JSONObject json = new JSONObject();
		ReadingMsgStruct rms;
		try {
			json.put("userid", userId);
			json.put("count", count);

			// Only the Chinese and English types add a classify filter. TYPE_RECOMMEND or any
			// other value sends the request without one.
			if (type == TYPE_CHINESE) {
				json.put("classify", "中文绘本");
			} else if (type == TYPE_ENGLISH) {
				json.put("classify", "英文绘本");
			}
			json.put("operate", operate);
			JSONObject jsonRet = Submit.Request(AppConfig.getFavUrl, json);
			if (jsonRet == null) {
				return objret;
			}
			// Here getString is used instead of optString, so a missing "state" throws, and that
			// case also ends in null.
			String returnStr = jsonRet.getString("state");
			if (!returnStr.equals("success")) {
				Log.w(TAG, "wrong article results");
				return objret;
			}

			JSONArray arryRet = jsonRet.getJSONArray("list");
			// An empty "list" leaves objret null, so callers cannot tell an empty result from a
			// failure by the return value alone.
			if (arryRet.length() > 0) {
				objret = new ArrayList();
				for (int i = 0; i < arryRet.length(); i++) {
					JSONObject item = (JSONObject) arryRet.opt(i);
					rms = new ReadingMsgStruct();

					rms.image = item.getString("img");
					rms.name = item.getString("name");
					rms.sid = item.getInt("sid");
					rms.read = item.getString("read");
					rms.time = 0;
					// Favorite entries use the img/sid/read field names and get msgId 2, the same
					// tag getArticleListFromServer gives to items whose reply type is not 1.
					rms.msgId = 2L;

					objret.add(rms);
				}
			}

		} catch (JSONException e) {
			objret = null;
			e.printStackTrace();
		}
		return objret;
	}

	/**
	 * 获取我的收藏文章id
	 * 
	 * @param context
	 *            上下文参数
	 * @param userId
	 * @return
	 */
	public static ArrayList GetFavoritesListIds(Context context, long userId) {
		ArrayList objret = null;
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);

			JSONObject jsonRet = Submit.Request(AppConfig.getFavListUrl, json);
			if (jsonRet == null) {
				return objret;
			}
			String returnStr = jsonRet.getString("state");
			if (!returnStr.equals("success")) {
				Log.w(TAG, "wrong article results");
				return objret;
			}

			// fav_str holds ids joined by "@", and empty pieces are skipped. For example "@3@7"
			// splits into "", "3", "7" and gives [3, 7]. An empty string splits into one empty
			// piece and gives an empty list rather than null.
			String fave_str = jsonRet.getString("fav_str");
			String[] ids = fave_str.split("@");

			if (ids.length > 0) {
				objret = new ArrayList();
				for (int i = 0; i < ids.length; i++) {
					if (!ids[i].equals(""))
						objret.add(Integer.parseInt(ids[i]));
				}
			}
		} catch (JSONException e) {
			objret = null;
			e.printStackTrace();
		}
		return objret;
	}

	/**
	 * 获取文章列表
	 * 
	 * @param artId
	 * @param type
	 * @param operate
	 * @param count
	 * @return
	 */
	public static ArrayList getArticleListFromServer(int artId, int type, String operate, int count) {
		ArrayList objret = null;
		JSONObject jsonRet = null;
		JSONObject json = new JSONObject();

		// The three cases differ only in the classify value, and each posts to apiBaseUrl +
		// "getBook". An unknown type returns null without sending a request.
		switch (type) {
		case TYPE_CHINESE:
			try {
				json.put("classify", "中文绘本");
				json.put("operate", operate);
				json.put("count", count);
				// A JSON error while building the request is logged and returns null before
				// anything is sent.
				jsonRet = Submit.Request(AppConfig.apiBaseUrl + "getBook", json);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.v(TAG, "Create request parameters error!");
				return objret;
			}
			break;
		case TYPE_ENGLISH:
			try {
				json.put("classify", "英文绘本");
				json.put("operate", operate);
				json.put("count", count);
				jsonRet = Submit.Request(AppConfig.apiBaseUrl + "getBook", json);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.v(TAG, "Create request parameters error!");
				return objret;
			}
			break;
		case TYPE_RECOMMEND:
			try {
				json.put("classify", "推荐");
				json.put("operate", operate);
				json.put("count", count);
				jsonRet = Submit.Request(AppConfig.apiBaseUrl + "getBook", json);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.v(TAG, "Create request parameters error!");
				return objret;
			}
			break;
		default:
			return objret;
		}

		if (jsonRet == null) {
			return objret;
		}
		try {
			String returnStr = jsonRet.getString("state");
			if (!returnStr.equals("success")) {
				Log.w(TAG, "wrong article results");
				return objret;
			}
			JSONArray arryRet = jsonRet.getJSONArray("list");
			// As in GetFavoritesList, an empty list returns null.
			if (arryRet.length() > 0) {
				objret = new ArrayList();
				for (int i = 0; i < arryRet.length(); i++) {
					JSONObject item = (JSONObject) arryRet.opt(i);
					ReadingMsgStruct rms;
					// The reply-level "type" field, not the requested type, decides the item
					// layout. Type 1 items use image/id/flash and get msgId 1; all others use
					// img/sid/read and get msgId 2.
					if (jsonRet.getInt("type") == 1) {
						rms = new ReadingMsgStruct();
						rms.image = item.getString("image");
						rms.name = item.getString("name");
						rms.sid = item.getInt("id");
						rms.read = item.getString("flash");
						rms.favState = 0;
						rms.time = 0;
						rms.msgId = 1L;
					} else {
						rms = new ReadingMsgStruct();
						rms.image = item.getString("img");
						rms.name = item.getString("name");
						rms.sid = item.getInt("sid");
						rms.read = item.getString("read");
						rms.favState = 0;
						rms.time = 0;
						rms.msgId = 2L;
					}
					objret.add(rms);
				}
			}
		} catch (JSONException e) {
			// The catch does not reset objret, so a failure partway through returns the items
			// already parsed.
			e.printStackTrace();
		}
		return objret;
	}

	/**
	 * 从服务器上获取视频文件；
	 * 
	 * @param context
	 *            上下文参数
	 * @param sub
	 *            主题
	 * @param level
	 *            级别
	 * @return 视频文件服务器存储地址
	 */
	public static String GetVideoFromSvrByObjectLevel(Context context,String sub, String level) {
		// Returns the "url" string on success, and null on no reply, a failure state or a JSON
		// error.
		String objRet = null;
		JSONObject json = new JSONObject();

		try {
			json.put("subject", sub);

			// Same level mapping as CheckingPermissionNum; an unknown label sends no level key.
			if(level.equals("级别一")) json.put("level", 1);
			else if(level.equals("级别二")) json.put("level", 2);
			else if(level.equals("级别三")) json.put("level", 3);
			else if(level.equals("级别四")) json.put("level", 4);
			else if(level.equals("级别五")) json.put("level", 5);
			else if(level.equals("级别六")) json.put("level", 6);
			
			JSONObject jsonRet = Submit.Request(AppConfig.urlLookupUrl, json);
			if (jsonRet == null) {
				return objRet;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				objRet = jsonRet.getString("url");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return objRet;
	}
	
	/**
	 * 从服务器读取权限；
	 * 
	 * @param context
	 *            上下文参数
	 * @param userid
	 *            该权限所属用户
	 * @param sub
	 *            主题
	 * @param lev
	 *            级别
	 * @return 服务器返回的权限状态码；-24表示网络连接异常；-1000表示API接口异常；
	 */
	public static int JudgePermissionFromSvr(Context context, long userid, String sub, String lev) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
 		try {
			json.put("userid", userid);
			json.put("subject", sub);
			if(lev.equals("级别一")) json.put("level", 1);
			else if(lev.equals("级别二")) json.put("level", 2);
			else if(lev.equals("级别三")) json.put("level", 3);
			else if(lev.equals("级别四")) json.put("level", 4);
			else if(lev.equals("级别五")) json.put("level", 5);
			else if(lev.equals("级别六")) json.put("level", 6);
			JSONObject jsonRet = Submit.Request(AppConfig.levelUrl, json);
			if (jsonRet == null) {
				return result;
			}
			// Here "state" is read as an integer permission code and returned as is, unlike the
			// success/errorcode scheme of the other calls. A non-integer state throws and becomes
			// errorApi.
			result = jsonRet.getInt("state");
		} catch (JSONException e) {
 			e.printStackTrace();
			result = AppConfig.errorApi;
		}
		return result;
	}

	/**
	 * 向服务器上传用户注册信息；
	 * 
	 * @param context
	 *            上下文参数
	 * @param info
	 *            注册信息(头像路径、用户名、密码、信箱)
	 * @return 0表示操作成功；-24表示网络连接异常；-26表示头像文件打开错误；-1000表示API接口异常；
	 */
	public static int UpLoadRegistInfo(Context context, ArticleRecord info) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
		try {
			// An empty headPath sends an empty head. Otherwise the file is sent Base64 encoded,
			// and an unreadable file returns errorFileOpen before any request is made.
			if (info.headPath.equals("")) {
				json.put("head", "");
			} else {
				String tmpStr = Utils.FileBase64String(info.headPath);
				// 上传失败，文件打开错误
				if (tmpStr == null) {
					return AppConfig.errorFileOpen;
				}
				json.put("head", tmpStr);
			}
			json.put("username", info.userName);
			json.put("password", new MD5Encrypt().encryption(info.password));
			json.put("email", info.email);
			JSONObject jsonRet = Submit.Request(AppConfig.registerUrl, json);
			if (jsonRet == null) {
				return result;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				result = jsonRet.getInt("errorcode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		}
		return result;
	}

	/**
	 * 向服务器上传文件；
	 * 
	 * @param context
	 *            上下文参数
	 * @param userId
	 *            用户Id
	 * @param dirPath
	 *            文件存放目录
	 * @param fileName
	 *            文件名称
	 * @return 操作是否成功
	 */
	public static int uploadFile(Context context, long userId,int type, String dirPath, String fileName) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
		try {
			// dirPath and fileName are joined with no separator, so dirPath must end with one. The
			// file content goes in the "head" field, Base64 encoded.
			String tmpStr = Utils.FileBase64String(dirPath + fileName);
			// 上传失败，文件打开错误
			if (tmpStr == null) {
				return AppConfig.errorFileOpen;
			}

			json.put("userid", userId);
			json.put("head", tmpStr);
			JSONObject jsonRet = Submit.Request(AppConfig.uploadImageUrl, json);

			if (jsonRet == null) {
				return result;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				result = jsonRet.getInt("errorcode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		}
		return result;
	}

	/**
	 * 修改用户信息；
	 * 
	 * @param context
	 *            上下文参数
	 * @param userInfo
	 *            用户信息；
	 * @return 0表示操作成功；-24表示网络连接异常；-1000表示API接口异常；其他为服务器返回的错误码；
	 */
	public static int updateUserInfo(Context context, long id, HeadImageStore userInfo) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
		try {
			json.put("userid", id);
			json.put("username", userInfo.name);
			// Only the head file name is sent here; image content is sent by uploadFile.
			json.put("head", userInfo.headFileName);
			json.put("birthday", userInfo.birthday);
			// The city value is taken from the extraTextE field of HeadImageStore.
			json.put("city", userInfo.extraTextE);
			JSONObject jsonRet = Submit.Request(AppConfig.updateUserInfoUrl, json);
			if (jsonRet == null) {
				return result;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				result = jsonRet.getInt("errorcode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		}
		return result;
	}

	/**
	 * 从服务器读取用户登录信息；
	 * 
	 * @param UserNameOrEmail
	 *            用户名或用户信箱
	 * @param PassWord
	 *            登陆密码
	 * @return 记录登录用户相关资料(ID、名称、头像)
	 */
	public static int LoginWithPwd(String UserNameOrEmail, String PassWord, DownloadRecord record) {
		// result has no initial value; every path through the try either returns early or assigns
		// it.
		int result;
		JSONObject json = new JSONObject();
		try {
			MD5Encrypt md5 = new MD5Encrypt();
			// The user name or e-mail goes under the "email" key either way, and the password is
			// sent as its MD5Encrypt result.
			json.put("email", UserNameOrEmail);
			json.put("password", md5.encryption(PassWord));
			JSONObject jsonRet = Submit.Request(AppConfig.loginUrl, json);

			if (jsonRet == null) {
				return AppConfig.errorNetwork;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				result = jsonRet.getInt("errorcode");
			}

			// record is filled only on success. record.email is set to the login input, which may
			// be a user name rather than an address.
			if (returnStr.equals("success")) {
				record.userId = jsonRet.getInt("userid");
				record.userName = jsonRet.getString("username");
				record.headFileName = jsonRet.getString("head");
				record.email = UserNameOrEmail;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		}
		return result;
	}

	/**
	 * 用户忘记密码获取验证码；
	 * 
	 * @param context
	 *            上下文参数
	 * @param username
	 *            用户名
	 * @param email
	 *            用户信箱
	 * @return 接口是否异常、验证码
	 */
	public static int PassEmailGetCheckNum(Context context, String username, String email, ResultHolder resHolder) {
		int result = AppConfig.errorNetwork;
		JSONObject json = new JSONObject();
		try {
			json.put("username", username);
			json.put("email", email);
			JSONObject jsonRet = Submit.Request(AppConfig.forgotPassUrl, json);

			if (jsonRet == null) {
				return result;
			}
			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success"))
				result = 0;
			else {
				result = jsonRet.getInt("errorcode");
			}

			// On success the code from the reply is handed back through resHolder.text. On failure
			// resHolder is left untouched.
			if (returnStr.equals("success")) {
				resHolder.text = jsonRet.getString("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		}
		return result;
	}

	/**
	 * 从服务器上获取头像文件；
	 * 
	 * @param context
	 *            上下文参数
	 * @param fileName
	 *            文件名称
	 * @return 0操作成功；-27操作失败,存储文件失败;-28操作失败，文件不存在;
	 */
	public static int getHeadPicFromSvr(Context context, String fileName) {
		// A null or empty name returns errorNotFound before any network use, and so does a name
		// that fails isPlainFileName.
		if (fileName != null && !fileName.isEmpty()) {
			if (!isPlainFileName(fileName)) {
				return AppConfig.errorNotFound;
			}
			FileDownloader fDloader = new FileDownloader();
			// The URL is serverHost plus a fixed avatar path and the file name. DownFile returning
			// -1 maps to errorFileSave, and any other return counts as success.
			if (fDloader.DownFile("http://" + AppConfig.serverHost + "/uploads/images/avatar/" + fileName, AppConfig.headsDirPath, fileName) == -1) {
				return AppConfig.errorFileSave;
			} else
				return 0;
		} else
			return AppConfig.errorNotFound;
	}
	
	/**
	 * 从服务器上获取PDF文件；
	 * 
	 * @param context
	 *            上下文参数
	 * @param urlfile
	 *            文件在服务器上的路径
	 * @param fileName
	 *            文件名称
	 * @return 0操作成功；-27操作失败,存储文件失败;-28操作失败，文件不存在;
	 */
	public static int getPdfFileFromSvr(Context context, String urlfile, String fileName) {
		if (urlfile != null && fileName != null && !fileName.isEmpty()) {
			if (!isPlainFileName(fileName)) {
				return AppConfig.errorNotFound;
			}
			FileDownloader fDloader = new FileDownloader();
			// urlfile is appended directly after the host. The file is stored under pdfDirPath
			// with the given name, using the same -1 check as the avatar download.
			if (fDloader.DownFile("http://" + AppConfig.serverHost + urlfile, AppConfig.pdfDirPath, fileName) == -1) {
				return AppConfig.errorFileSave;
			} else
				return 0;
		} else
			return AppConfig.errorNotFound;
	}

	/**
	 * 向服务器上传头像文件；
	 * 
	 * @param context
	 *            上下文参数
	 * @param userId
	 *            用户Id
	 * @param headPath
	 *            头像文件存放目录
	 * @param headName
	 *            头像文件名称
	 * @return 操作是否成功
	 */
	public static int uploadHeadImage(Context context, long userId, String headPath, String headName) {
		// Delegates with type 0, so head images follow uploadFile's path joining and return codes.
		return uploadFile(context, userId, 0, headPath, headName);
	}

	/**
	 * Accepts only a single path component. ".", ".." and names with backslashes or NUL are
	 * rejected outright. File.getName drops everything up to the last "/", so "avatars/a.png"
	 * fails because its name part "a.png" differs from the whole string.
	 */
	private static boolean isPlainFileName(String name) {
		if (name.equals(".") || name.equals("..") || name.indexOf('\\') >= 0 || name.indexOf('\0') >= 0) {
			return false;
		}
		return new File(name).getName().equals(name);
	}
	
	/**
	 * 从服务器读取用户信息并存入本地数据库
	 * 
	 * @param context
	 * 上下文参数
	 * @param userId
	 * @return
	 */
	public static int getOneUserInfoFromSvr(Context context, long userId) {
		int result = AppConfig.errorNetwork;
		DatabaseManager dbm = DatabaseManager.getInstance(context);
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
			JSONObject jsonRet = Submit.Request(AppConfig.getUserInfoUrl, json);
			if (jsonRet == null) {
				return AppConfig.errorNetwork;
			}

			String returnStr = jsonRet.optString("state");
			if (returnStr.equals("success")) {
				result = 0;
			} else {
				result = jsonRet.getInt("errorcode");
			}

			// On success JsonParse.Json2Userinfo builds the record, which is stamped with the
			// requested userId and written to the local database: updated if a row for that id
			// exists, added otherwise. A JSON error inside this step turns the already-set 0 into
			// errorApi.
			if (returnStr.equals("success")) {
				HeadImageStore ist = JsonParse.Json2Userinfo(jsonRet);
				ist.userId = userId;
				// 清空本地头像路径
				ist.localHeadPath = "";
				if (dbm.doesUserExistById(userId))
					//如果存在则更新
					dbm.updateUserInfoByID(userId, ist);
				else {
					dbm.addUserInfo(context, ist);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			result = AppConfig.errorApi;
		}
		return result;
	}
}
