/*
 * Builds the personal page: a user name and head picture, plus rows that open personal info,
 * downloads, favourites or study reminders, or that log out. newInstance keeps the context, login
 * type and head directory in static fields, and onCreateView binds each row to a MineClickListener
 * whose clicks come back to handleClick. For an "elrelor" login, the name, head file name and user
 * id come from the "user_info" preferences, and HeadPicLoadTask fetches a head that is not yet
 * stored, writing its result back here. A "qq" login takes the name and head from QQLoginManager.
 */
package com.elrelor.education.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.education.AppConfig;
import com.elrelor.education.ItemRecord;
import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.FavoritesListActivity;
import com.elrelor.education.activity.LoginActivity;
import com.elrelor.education.activity.NativeDownloadedFileActivity;
import com.elrelor.education.activity.PersonalInfoActivity;
import com.elrelor.education.activity.StudyRemindActivity;
import com.elrelor.education.data.QQLoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页面
 *
 */
public class MineFragment extends Fragment {
	final static private int ACTION_LOGOUT = 1;	//登出账号
	final static private int ACTION_PERSONAL_INFO = 2;	//个人信息
	final static private int ACTION_DOWNLOADED = 3;	//已下载文章
	final static private int ACTION_FAVORITES = 4;	//连接到收藏列表
	final static private int ACTION_STUDY_REMIND = 5;	//连接到学习提醒
	
	/**
	 * These are static, so every instance uses the values from the latest newInstance or
	 * onCreateView.
	 */
	static Context context = null;
	private static String loginType = "";
	/**
	 * HeadPicLoadTask reads the downloaded head from headPicDir followed by headFileName.
	 */
	static String headPicDir = "";
	ImageView iconView = null;	//上部图标
	ImageView headImage = null;	//用户头像
	/**
	 * Set from local storage, or by HeadPicLoadTask after a download.
	 */
	Bitmap headBitmap = null;	//头像图片数据
	private TextView nameText = null;	//昵称
	private TextView logoutText = null;	//登出账号
	private RelativeLayout personalInfoLayout = null;	//个人信息布局
	private RelativeLayout downloadedLayout = null;		//已下载文章布局
	private RelativeLayout favoritesLayout = null;		//收藏文章布局
	private RelativeLayout studyRemindLayout = null;	//学习提醒布局
	private RelativeLayout extraLayout = null;			//预留布局
	private RelativeLayout extraLayout2 = null;				//预留布局
	private RelativeLayout logoutLayout = null;			//登出账号布局
	private View separatorView1 = null;
	private View separatorView2 = null;
	private RelativeLayout bottomLayout = null;		//底部布局
	/**
	 * HeadPicLoadTask writes the server error message here.
	 */
	TextView bottomText = null;		//底部文字，用于显示错误信息
	/**
	 * Written by HeadPicLoadTask and MineVersionCheckTask on their background threads. 0 means the
	 * server request succeeded; any other value is mapped to a message by ErrorMsgSvr.
	 */
	int resultCode = -1;	//服务器请求结果
	/**
	 * Stays -1 unless loadUserInfo finds an id; handleClick passes it to the study reminder
	 * screen.
	 */
	private long userId = -1;
	private QQLoginManager userData = null;
	/**
	 * Set from the "head" preference; HeadPicLoadTask asks the server for this name, then reads
	 * headPicDir plus this name.
	 */
	String headFileName = "";		//头像文件名
	private String account = "";	//用户账号
	/**
	 * Filled by Utils.getVersionCode in loadUserInfo; MineVersionCheckTask sends it to the server.
	 */
	int versionCode = 0;	//版本号
	/**
	 * MineVersionCheckTask creates this when it is null, and its server request fills it.
	 */
	ItemRecord versionInfo = null;
	
	static MineFragment newInstance(Context mContext, String loginMode) {
		MineFragment fragment = new MineFragment();
		context = mContext;
		loginType = loginMode;
		// No separator is added here or before the file name, so headsDirPath must carry its own
		// slashes. The head file path is headPicDir followed directly by headFileName.
		headPicDir = Environment.getExternalStorageDirectory().toString() + AppConfig.headsDirPath;
		return fragment;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 创建Fragment Activity时执行
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fragment the system re-creates skips newInstance, so the context comes from its own
		// activity.
		context = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
		initViews(rootView);
		return rootView;
	}
		
	/**
	 * 初始化各控件
	 * @param view 	根视图，各个控件是其子视图
	 */
	private void initViews(View view){
		nameText = (TextView) view.findViewById(R.id.mine_fragment_name_textview);
		headImage = (ImageView) view.findViewById(R.id.head_imageview);
		personalInfoLayout = (RelativeLayout) view.findViewById(R.id.mine_fragment_personalinfo_layout);
		// Each row listener carries a fixed action code that handleClick switches on.
		personalInfoLayout.setOnClickListener(new MineClickListener(this, ACTION_PERSONAL_INFO));
		
		downloadedLayout = (RelativeLayout) view.findViewById(R.id.mine_fragment_downloaded_layout);
		favoritesLayout = (RelativeLayout) view.findViewById(R.id.mine_fragment_favorites_layout);
		downloadedLayout.setOnClickListener(new MineClickListener(this, ACTION_DOWNLOADED));
		favoritesLayout.setOnClickListener(new MineClickListener(this, ACTION_FAVORITES));
		
		studyRemindLayout = (RelativeLayout) view.findViewById(R.id.mine_fragment_study_remind_layout);
		extraLayout = (RelativeLayout) view.findViewById(R.id.mine_fragment_extra_layout);
		separatorView1 = view.findViewById(R.id.mine_fragment_separator_line_1);
		separatorView2 = view.findViewById(R.id.mine_fragment_separator_line_2);
		extraLayout2 = (RelativeLayout) view.findViewById(R.id.mine_fragment_extra_layout2);
		//显示学习提醒，隐藏预留布局
		studyRemindLayout.setVisibility(View.VISIBLE);
		// Only the study reminder row is shown; both reserved rows and the two separator lines are
		// hidden.
		separatorView1.setVisibility(View.GONE);
		separatorView2.setVisibility(View.GONE);
		extraLayout.setVisibility(View.GONE);
		extraLayout2.setVisibility(View.GONE);
		studyRemindLayout.setOnClickListener(new MineClickListener(this, ACTION_STUDY_REMIND));
		
		logoutLayout = (RelativeLayout) view.findViewById(R.id.mine_fragment_logout_layout);
		logoutText = (TextView) view.findViewById(R.id.mine_fragment_logout_text);
		logoutLayout.setOnClickListener(new MineClickListener(this, ACTION_LOGOUT));
		// The logout row and its text both take the logout action, so a tap on either logs out.
		logoutText.setOnClickListener(new MineClickListener(this, ACTION_LOGOUT));
		
		bottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);
		bottomText = (TextView) view.findViewById(R.id.bottom_textview);

		// Any exception while filling the name or head is printed, and the remaining views stay as
		// inflated.
		try {
			// Only "elrelor" and "qq" fill in name and head. Any other value, including the empty
			// default, leaves both as laid out.
			if (loginType.equals("elrelor")) {
				loadUserInfo();

				//显示用户昵称
				if (account != null && !account.equals("")) {
					nameText.setText(account);
				}
				else {
					// An empty or missing account falls back to the login_title_name string.
					nameText.setText(getResources().getString(R.string.login_title_name));
				}
				//显示头像
				if (Utils.getFilesExist(headPicDir, headFileName)) {
					headBitmap = Utils.getBitmap(headPicDir+headFileName);
					headImage.setImageBitmap(headBitmap);					
				}
				else {
					// Without a local file, the default head shows until HeadPicLoadTask finishes.
					// On success the task swaps in the downloaded picture; on failure it keeps the
					// default and shows the error text.
					headImage.setImageDrawable(getResources().getDrawable(R.drawable.no_head));
					processElreLorInfo();//加载用户头像
				}
			}else if (loginType.equals("qq")) {
				processQQInfo();
			}else if (loginType.equals("sina")) {
				
			}			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Codes 2 to 4 open their screens through Utils.intent2Class; code 5 builds its intent here to
	 * add the user id, and unknown codes do nothing.
	 */
	void handleClick(int actionType) {
		switch (actionType) {
			case ACTION_LOGOUT:
				this.logout();
				break;
			case ACTION_PERSONAL_INFO:
				Utils.intent2Class(context, PersonalInfoActivity.class);
				break;
			case ACTION_DOWNLOADED:
				Utils.intent2Class(context, NativeDownloadedFileActivity.class);
				break;
			case ACTION_FAVORITES:
				Utils.intent2Class(context, FavoritesListActivity.class);
				break;
			case ACTION_STUDY_REMIND:
				Intent intent = new Intent();
				intent.setClass(context, StudyRemindActivity.class);
				intent.putExtra("userid", this.userId);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
	
	/**
	 * 加载用户信息，包括昵称，头像文件在服务器端文件名等
	 */
	private void loadUserInfo() {
		versionCode = Utils.getVersionCode(context);
		SharedPreferences sharePrefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// Missing keys give an empty head name, an empty account and a user id of -1.
		headFileName = sharePrefs.getString("head", "");
		account = sharePrefs.getString("acount", "");
		userId = sharePrefs.getLong("userid", -1);
		
		//显示用户昵称
		if (account != null && !account.equals("")) {
			nameText.setText(account);
		}
		else {
			nameText.setText(getResources().getString(R.string.login_title_name));
		}
		
		//显示头像
		if (Utils.getFilesExist(headPicDir, headFileName)) {
			// A head file already in storage is decoded locally; otherwise the default head shows
			// and processElreLorInfo starts a download.
			headBitmap = Utils.getBitmap(headPicDir+headFileName);
			headImage.setImageBitmap(headBitmap);					
		}
		else {
			headImage.setImageDrawable(getResources().getDrawable(R.drawable.no_head));
			processElreLorInfo();//加载用户头像
		}
	}
	
	/**
	 * 登出账号
	 */
	private void logout() {
		SharedPreferences.Editor editor = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
		SharedPreferences.Editor qqEditor = context.getSharedPreferences("qq_user_info", Context.MODE_PRIVATE).edit();
		SharedPreferences.Editor sinaEditor = context.getSharedPreferences("sina_user_info", Context.MODE_PRIVATE).edit();
		// All three login stores are cleared, and commit returns only after writing, so no stored
		// login is left when the activity finishes.
		editor.clear().commit();
		qqEditor.clear().commit();
		sinaEditor.clear().commit();
		((Activity)context).finish();
		// The cast above holds because context is the getActivity result from onCreateView; the
		// login screen is started from that same context.
		Utils.intent2Class(context, LoginActivity.class);
	}
	
	@Override
	public void onResume() {	//从后台恢复到前台，更新内容
		super.onResume();
		
		// Only an "elrelor" login re-reads user_info: a QQ login keeps its nickname.
		if ("elrelor".equals(loginType)) loadUserInfo();
	}
	
	//线程间交换信息，用于获得头像
	public void processElreLorInfo(){
		//从服务器端加载图片
		HeadPicLoadTask headPicLoadTask = new HeadPicLoadTask(this);
		// A new task is made for each call, since an AsyncTask instance can execute only once.
		headPicLoadTask.execute(new Void[0]);
	}
	
	public void processQQInfo(){
		userData = QQLoginManager.getInstance(context);
		String nickname = "";
		try {
	        // The QQ user info is parsed from its string form. A missing nickname throws
	        // JSONException and leaves the nickname empty, which clears the name view.
	        JSONObject userinfo = new JSONObject(userData.getQQUserInfo().toString());
	        nickname = userinfo.getString("nickname");
		} catch (JSONException e) {
		 e.printStackTrace();
		}
		nameText.setText(nickname);
		// The head comes straight from QQLoginManager as a bitmap, with no download here.
		headImage.setImageBitmap(userData.getQQUserHeadImage());
	}
}
