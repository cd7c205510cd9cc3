/*
 * Collects a new account's nickname, login e-mail, password and optional avatar, then starts
 * registration. Clicks reach runAction through MyClick. Submitting first checks the network, then
 * ProcessEditTextInfo validates the fields and copies them into registerInfo, and only then is
 * RegisterTask started. The avatar goes through the photo dialog, the MediaProcess crop and
 * onActivityResult, which saves the cropped image and stores its path in registerInfo. Errors
 * appear in a shared error panel that hides when tapped.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrelor.education.AppConfig;
import com.elrelor.education.ArticleRecord;
import com.elrelor.education.R;
import com.elrelor.education.Utils.MediaProcess;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class RegisterActivity extends Activity {
	private static final String TAG = "RegisterActivity";
	private TextView titleText;
	private ImageView backButton, rightIcon;
	private RelativeLayout waitingPanel;
	private TextView waitingText;
	/**
	 * Action code carried by MyClick into runAction, like the other ACTION constants.
	 */
	private static final int ACTION_SHOW_PHOTO_DIALOG = 1;
	// 用户头像
	private ImageView avatarImage;
	private EditText nicknameField;// 用户名
	private EditText passwordField;// 密码
	private EditText confirmField;// 确认密码
	private EditText loginField; // 登录邮箱
	private TextView mismatchText, submitButton;
	/**
	 * Dialog id used with showDialog and handed to MediaProcess.
	 */
	private static final int DIALOG_PHOTO = 1;
	private static final int ACTION_SUBMIT = 3;
	private static final int ACTION_FINISH = 4;
	Bitmap avatarBitmap;
	private static final int ACTION_HIDE_ERROR = 0;
	/**
	 * Trimmed field values from the last ProcessEditTextInfo call.
	 */
	String nickname, password, confirmPassword, loginId;
	Context context;
	RelativeLayout errorPanel;
	TextView errorText;

	int state = -1;
	/**
	 * Holds the registration data: the nickname, the login id (e-mail), the password and the
	 * avatar file path.
	 */
	ArticleRecord registerInfo = null;

		final void runAction(int i) {
			switch (i) {
			case ACTION_SHOW_PHOTO_DIALOG: // 处理打开图片请求
				showDialog(DIALOG_PHOTO);   //显示头像拍摄对话框
				break;
	
			case ACTION_HIDE_ERROR:
			    errorPanel.setVisibility(View.GONE);
				break;
			case ACTION_SUBMIT:
				// Without a network the error panel is shown and validation is skipped.
				if (!Submit.isNetworkAvailable(context)) { errorText.setText(R.string.not_connect_to_network);errorPanel.setVisibility(View.VISIBLE);break;}
				// ProcessEditTextInfo returns -1 on the first failed check after showing its own
				// message, so the task starts only with a filled registerInfo.
				if (ProcessEditTextInfo() != -1)
					new RegisterTask(this).execute();
				break;
			case ACTION_FINISH:
				finish();
				break;
		}
	}
		
	public void HideWaiting() {
		waitingPanel.setVisibility(View.GONE);
	}

	public int ProcessEditTextInfo(){  // 校验输入并填入注册信息
		// Values are trimmed, so input of only spaces counts as empty and a password with
		// surrounding spaces is compared and stored without them.
		nickname = nicknameField.getText().toString().trim();
		password = passwordField.getText().toString().trim();
		confirmPassword = confirmField.getText().toString().trim();
		loginId = loginField.getText().toString().trim();
		// The mismatch note is hidden at the start of each check so a corrected mismatch no longer
		// shows; the error panel stays until tapped.
		mismatchText.setVisibility(View.GONE);
		if (nickname.isEmpty() || password.isEmpty() || confirmPassword.isEmpty() || loginId.isEmpty()) {
			errorText.setText(R.string.must_fill_it);
			errorPanel.setVisibility(View.VISIBLE);
			return -1;
		}
		// Only a login id that Utils.GetlogIdType classes as "email" is accepted.
		String loginIdType = Utils.GetlogIdType(loginId);
		if (loginIdType==null||!loginIdType.equals("email")) {
			errorPanel.setVisibility(View.VISIBLE);
			errorText.setText(getResources().getString(R.string.not_registered_email_address));
			
			return -1;
				}
		//密码合法验证
		if (!confirmPassword.equals(password)) {
			// A password mismatch uses its own text under the fields rather than the error panel.
			mismatchText.setVisibility(View.VISIBLE);
			mismatchText.setText(getResources().getString(R.string.confirm_not_pass));
			return -1;
		}
		if(!Utils.IsValidPwd(password)){
			errorPanel.setVisibility(View.VISIBLE);
			errorText.setText(getResources().getString(R.string.hint_register_pass));
			return -1;
		}
		// registerInfo is written only once every check passes, so a failed submit leaves it as it
		// was.
		registerInfo.userName=nickname;
		registerInfo.email=loginId;
		registerInfo.password=password;
		return 0;
	}


	public void ShowWaiting(int content) {
		waitingText.setText(content);
		waitingPanel.setVisibility(View.VISIBLE);
	}

	public String getPathByUri(Uri uri) {
		// Returns the file path held in the MediaStore DATA column of the first row for the URI;
		// managedQuery leaves the cursor's lifecycle to the activity.
		Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	// 界面加载初始化
	public void initView() {
		// 顶部导航栏
		titleText = (TextView) findViewById(R.id.title_text);
		backButton = (ImageView) findViewById(R.id.NaviBack);
		rightIcon = (ImageView) findViewById(R.id.NaviRight);
		titleText.setText(getResources().getString(R.string.wopu_register));
		titleText.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		// The right icon is hidden since this screen has no right-hand action.
		rightIcon.setVisibility(View.GONE);
	
		backButton.setOnClickListener(new MyClick(ACTION_FINISH)); // 注册页面打回登陆页面

		avatarImage = (ImageView) findViewById(R.id.sign_avatar_image);
		nicknameField = (EditText) findViewById(R.id.Registration_window_nickname);
		passwordField = (EditText) findViewById(R.id.Registration_window_password);
		confirmField = (EditText) findViewById(R.id.Registration_window_conformpassword);
		loginField = (EditText) findViewById(R.id.Registration_layout_loginid);
		mismatchText = (TextView) findViewById(R.id.Registration_window_mismatch);
		submitButton = (TextView) findViewById(R.id.Registration_window_sign);

		// 异常提醒
		waitingText = (TextView) findViewById(R.id.alert_waiting_text);
		waitingPanel = (RelativeLayout) findViewById(R.id.alert_waiting_layout);
		errorPanel = (RelativeLayout) findViewById(R.id.alert_error_layout);
		errorText = (TextView) findViewById(R.id.alert_error_text);
		// Tapping the error panel dismisses it.
		errorPanel.setOnClickListener(new MyClick(ACTION_HIDE_ERROR));

		avatarImage.setOnClickListener(new MyClick(ACTION_SHOW_PHOTO_DIALOG));
		submitButton.setOnClickListener(new MyClick(ACTION_SUBMIT));
	
}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {  //图片加载不正确的情况
			Utils.ShowLog(TAG, ">>>>>>>>>>> fail due to resultCode=" + resultCode);
		} else {
			switch (requestCode) {

			case AppConfig.pickPhotoRequestCode:
			case AppConfig.takePhotoRequestCode: //1)从相册中加载2)从摄像头拍摄
				try {
					Uri uri;
					if (requestCode == AppConfig.pickPhotoRequestCode)
						uri = data.getData();
					else {
						// A camera shot is read from the fixed temp file it was written to.
						uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + AppConfig.tempDirPath, "elrelor_temp.jpg"));
					}
					mediaProcess.setCropRange(120, 120);  // 控制图片的大小
					// The crop result comes back to this method with cropPhotoRequestCode.
					mediaProcess.startPhotoZoom(uri, AppConfig.cropPhotoRequestCode);
					Log.v(TAG, ">>>>>>>>>>>>>>>>>  photo uri:" + uri);
				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}
				break;
			case AppConfig.cropPhotoRequestCode: // 小图模式
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The crop returns the bitmap in the "data" extra; it stays in avatarBitmap so
					// onDestroy can recycle it.
					avatarBitmap = extras.getParcelable("data");
					if (avatarBitmap != null) {
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						byte[] byteArray = stream.toByteArray();  // 恢复成字节数组
						// Saved under the temp directory. registerInfo.headPath is set only after the
						// write succeeds.
						String bmpPath = Environment.getExternalStorageDirectory() + AppConfig.tempDirPath;
						// The view shows an 80 by 80 thumbnail while the full crop is written as a
						// JPEG at quality 100.
						Bitmap smallAvatar = ThumbnailUtils.extractThumbnail(avatarBitmap, 80, 80);
						try {
							Utils.saveFile(byteArray, bmpPath + "userhead.jpg");
						} catch (IOException e) {
							Toast.makeText(context, R.string.msg_ioexception, Toast.LENGTH_SHORT).show();
							// On a failed write the toast shows and the previous avatar and
							// headPath stay.
							break;
						}
						registerInfo.headPath = bmpPath + "userhead.jpg";
						avatarImage.setImageBitmap(smallAvatar);
					}
				}
				break;
			}
		}
	}

	MediaProcess mediaProcess = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		context = this;
		// registerInfo is created before the views are wired, since ProcessEditTextInfo and the
		// crop result write into it.
		registerInfo = new ArticleRecord();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (avatarBitmap != null)
			avatarBitmap.recycle();
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_PHOTO:
			// Created lazily; onActivityResult relies on this instance to start the crop.
			if (mediaProcess == null)
				mediaProcess = new MediaProcess(this);
			dialog = mediaProcess.SelectMethod(R.array.attach_pic_no_del, photoDialogListener, DIALOG_PHOTO);  // 创建了一个拍照对话框
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	DialogInterface.OnClickListener photoDialogListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Index 0 is the gallery and 1 the camera, matching the order of the attach_pic_no_del
			// array.
			switch (which) {
			case 0:
				mediaProcess.chooseLocalPhoto();  // 从相册中获取照片
				break;
			case 1:
				mediaProcess.takePhoto(); // 开启摄像头进行拍照
				break;
			}
		}
	};

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Every dialog id is passed to MediaProcess before the dialog shows.
		if (mediaProcess == null)
			mediaProcess = new MediaProcess(this);
		mediaProcess.setDlgId(id);

	}
	
	//点击每个条目之后的响应事件定义
			class MyClick implements View.OnClickListener{
				private int id;
				public MyClick(int id){
					this.id = id;
				}
				@Override
				public void onClick(View view){
					runAction(id);
				}
			}
}
