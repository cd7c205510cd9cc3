/*
 * Shows and edits the signed-in user's profile: avatar, name, birthday and phone. onCreate reads
 * the user id and avatar file name from the "user_info" preferences, and onResume loads the stored
 * record through DatabaseManager and fills the views in initContent unless an edit is pending.
 * Every row and button click goes through MyClick into runAction, which opens the inline edit
 * panel, the date picker or the photo dialog and sets the shared editing flag. The photo flow
 * comes back through onActivityResult for picking or shooting, then cropping, then writing the
 * image. Saving copies the visible texts into the record and hands the change flag to
 * UserInfoSaveTask.
 */
package com.elrelor.education.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.Utils.DateUtil;
import com.elrelor.education.Utils.MediaProcess;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.HeadImageStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;

public class PersonalInfoActivity extends Activity
{
	/**
	 * Set to this in onCreate and used for toasts and the date dialog.
	 */
	Context context;
	/**
	 * Action codes carried by MyClick into runAction; ACTION_EDIT_NAME and ACTION_EDIT_PHONE also
	 * serve as editTarget values that tell applyEdit which text view gets the input.
	 */
	private static final int ACTION_EXIT = 0;
	private static final int ACTION_LOAD_USER = 1;
	private static final int ACTION_SHOW_PHOTO_DIALOG = 2;
	private static final int ACTION_EDIT_NAME = 3;
	private static final int ACTION_SHOW_DATE_DIALOG = 4; 
	private static final int ACTION_EDIT_PHONE = 5;
	private static final int ACTION_SAVE = 6;  // 保存当前信息
	private static final int ACTION_APPLY_EDIT = 7;

	/**
	 * Dialog ids for onCreateDialog and onPrepareDialog; DIALOG_PHOTO is also passed to
	 * MediaProcess when the photo chooser is built.
	 */
	private static final int DIALOG_DATE = 2;
	private static final int DIALOG_PHOTO=1;
	private static final String TAG="PersonalInfoActivity";

	private TextView titleText;
	private ImageView backButton,saveButton;

	private TextView confirmButton;  //确认进行編輯按钮

	private RelativeLayout waitingPanel;
	private TextView waitingText;
	DatabaseManager userDataManager=null;
	SharedPreferences prefs=null;
	String headPath="";
	String headFileName="";
	String content;
	/**
	 * Record loaded for userId; PrepareUserInfoData writes the shown name, birthday and phone back
	 * into it before saving.
	 */
	HeadImageStore userInfo=null;
	/**
	 * Read from preferences in onCreate, with -1 as the default when no id is stored.
	 */
	long userId=-1;
	int state=-1;

	
	private RelativeLayout avatarRow;
	private RelativeLayout nameRow;
	private RelativeLayout birthdayRow;
	private RelativeLayout phoneRow;
	private RelativeLayout emailRow;
	ImageView avatarImage;
	private TextView nameText;
	TextView  birthdayText;
	private TextView phoneText;
	private TextView remarkText;
	
	private RelativeLayout editPanel;
	private TextView editTitle;  //各个项目的标题
	private TextView editError;
	private EditText editInput;  //編輯框
	
	// 用来设置哪一个字段正在编辑
	private int editTarget = -1;  	
	private boolean editing = false;  // 是否有编辑的动作

	/**
	 * Birthday parts in DatePicker form, so month runs 0 to 11; they seed the date dialog and are
	 * turned into text by updateBirthdayText.
	 */
	int year, month, day;
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int _year, int monthOfYear,
				int dayOfMonth)
			{
				// Only the displayed text changes here; the record takes the new date when saving
				// copies birthdayText into it.
				year = _year;
				month = monthOfYear;
				day = dayOfMonth;
				updateBirthdayText();
				
			}
		};

	/**
	 * Runs from onResume, so the screen is refilled from the stored record every time the activity
	 * comes back to the front while nothing on it has been edited.
	 */
	final void loadUserInfo() {
		userInfo = userDataManager.getUserInfoByUserId(userId);
		initContent();
   		
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint({"NewApi", "ResourceAsColor"})
	void runAction(int i){
		// Each case that starts an edit sets editing first, so a back press asks for confirmation
		// and onResume stops reloading the record over unsaved changes.
		switch(i){
		case ACTION_EXIT:
			confirmExit(editing);
			break;
		case ACTION_LOAD_USER:
			// The refresh task gets the user id as its parameter.
			new UserInfoRefreshTask(this).execute(userId);
			break;
		case ACTION_SHOW_PHOTO_DIALOG:   //用于控制头像的变化
			editing = true;
			showDialog(DIALOG_PHOTO);   //显示头像对话框
			break;
		case ACTION_EDIT_NAME:
			editing = true;
			editTarget = ACTION_EDIT_NAME;
			editTitle.setText(getResources().getString(R.string.person_name));
			// The panel is pre-filled with the current value, so confirming unchanged text leaves
			// the field as it was.
			editInput.setText(nameText.getText().toString());
			editPanel.setVisibility(View.VISIBLE);  // 设置编辑界面
			break;
		case ACTION_SHOW_DATE_DIALOG:
			editing = true;
			// The date dialog is built directly rather than through showDialog, so each time it
			// starts from the current year, month and day.
			onCreateDialog(DIALOG_DATE).show();  // 显示日期
			onPrepareDialog(DIALOG_DATE,onCreateDialog(DIALOG_DATE));
			break;
		case ACTION_EDIT_PHONE:
			editing = true;
			editTarget =ACTION_EDIT_PHONE;
			editTitle.setText(getResources().getString(R.string.person_phonenumber));
			editInput.setText(phoneText.getText().toString());
			editPanel.setVisibility(View.VISIBLE);  // 设置编辑界面
			break;
		case ACTION_SAVE:
			// isChanged is false only when name, birthday and phone all match the loaded record;
			// the save task receives that flag.
			boolean isChanged=PrepareUserInfoData();
			new UserInfoSaveTask(this).execute(isChanged);
			break;
		case ACTION_APPLY_EDIT:
			applyEdit(editTarget); // 将修改后的内容应用到文本显示上
			break;
		}
	}
	
	//退出确认框
	private void confirmExit(boolean changed){
		// With no pending edit the screen closes at once; otherwise the cancel button has no
		// listener and only dismisses the dialog, keeping the screen open.
		if (changed){
			new AlertDialog.Builder(this)
					.setTitle(getResources().getText(R.string.exit_confirm_title))
					.setMessage(getResources().getText(R.string.exit_confirm_content))
					.setPositiveButton(getResources().getText(R.string.button_confirm_ok),
						new DialogInterface.OnClickListener() {
							@Override  // 确认退出现在的页面
							public void onClick(DialogInterface dialog,
								int which) {
								finish();
							}
						})
					.setNegativeButton(getText(R.string.button_cancel), null).show();
		}
		else finish();
	}
	
	
	/**
	 * Looks up views and attaches click handlers, so it must run after setContentView. The avatar,
	 * name, birthday and phone rows each get the same action on the row and on its inner view, so
	 * a tap anywhere on the row works.
	 */
	private void bindViews(){
		titleText = (TextView)findViewById(R.id.title_text);
		backButton = (ImageView)findViewById(R.id.NaviBack);		
		saveButton = (ImageView)findViewById(R.id.NaviRight);
		// The right navigation icon is reused as the save button with an accept image.
		saveButton.setImageDrawable(getResources().getDrawable(R.drawable.navi_accept));
		titleText.setText(getResources().getString(R.string.person_info));   
		titleText.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.VISIBLE);
		

		backButton.setOnClickListener(new MyClick(ACTION_EXIT));
		saveButton.setOnClickListener(new MyClick(ACTION_SAVE));

		editPanel = (RelativeLayout)findViewById(R.id.PersonInfo_info_edit_panel);		
		editTitle = (TextView)findViewById(R.id.TextView_editTitle);
		editError = (TextView)findViewById(R.id.TextView_editErrorHint);
		editInput = (EditText)findViewById(R.id.EditText_edit_area);
		confirmButton = (TextView)findViewById(R.id.edit_infobar_confirm);
		confirmButton.setOnClickListener(new MyClick(ACTION_APPLY_EDIT));

		avatarRow = (RelativeLayout)findViewById(R.id.PersonInfo_avatar_layout);
		nameRow = (RelativeLayout)findViewById(R.id.PersonInfo_name_layout);
		birthdayRow = (RelativeLayout)findViewById(R.id.PersonInfo_date_layout);
		phoneRow = (RelativeLayout)findViewById(R.id.PersonInfo_phonenumber_layout);
		emailRow = (RelativeLayout)findViewById(R.id.PersonInfo_email_layout);
        		
		avatarImage = (ImageView)findViewById(R.id.PersonInfo_avatar_image);
		nameText = (TextView)findViewById(R.id.PersonInfo_name);
		birthdayText=(TextView)findViewById(R.id.PersonInfo_date);
		phoneText = (TextView)findViewById(R.id.PersonInfo_phonenumber);
		remarkText = (TextView)findViewById(R.id.PersonInfo_email);
		
		avatarRow.setOnClickListener(new MyClick(ACTION_SHOW_PHOTO_DIALOG));
		avatarImage.setOnClickListener(new MyClick(ACTION_SHOW_PHOTO_DIALOG));

		nameRow.setOnClickListener(new MyClick(ACTION_EDIT_NAME));
		nameText.setOnClickListener(new MyClick(ACTION_EDIT_NAME));

		birthdayRow.setOnClickListener(new MyClick(ACTION_SHOW_DATE_DIALOG));
		birthdayText.setOnClickListener(new MyClick(ACTION_SHOW_DATE_DIALOG));
		
		phoneRow.setOnClickListener(new MyClick(ACTION_EDIT_PHONE));
		phoneText.setOnClickListener(new MyClick(ACTION_EDIT_PHONE));

		emailRow.setOnClickListener(new MyClick(ACTION_SAVE));
		remarkText.setOnClickListener(new MyClick(ACTION_SAVE));
		
		//异步加载数据时的中间过渡动画
		waitingText = (TextView)findViewById(R.id.alert_waiting_text);
		waitingPanel = (RelativeLayout)findViewById(R.id.alert_waiting_layout);
	}
	
	// 把edit_area中的内容填入文本框中
	private void applyEdit(int item){
		// An empty entry leaves the panel open with an error hint, while a string of spaces is not
		// empty and is accepted. If editTarget is neither name nor phone, the panel just closes.
		String content = editInput.getText().toString();
		if (content.equals("")){
			editError.setVisibility(View.VISIBLE);
			editError.setText("修改内容不能为空");
		}
		else {
			switch (item){
			case ACTION_EDIT_NAME: nameText.setText(content);
				break;
			case ACTION_EDIT_PHONE: phoneText.setText(content);
			break;
			}
			
			// The hint is hidden on success so it does not reappear the next time the panel opens.
			editError.setVisibility(View.GONE);
			editPanel.setVisibility(View.GONE);
		}
	}
	
	// 点击每个条目之后的响应事件定义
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
	
	final void updateBirthdayText(){
		// Formats as year-month-day, turning the 0-based month into 1-based and padding month and
		// day to two digits; for example year 2005, month 2, day 7 gives 2005-03-07, and month 11,
		// day 25 gives 2005-12-25.
		birthdayText.setText( new  StringBuilder()
					.append(year).append("-")
					.append((month + 1)<10 ? ("0" + (month + 1)):(month + 1))
					.append("-")
					.append(day < 10 ? "0" + day : day)); 
	}
	
    
   
	public void HideWaiting(){
		waitingPanel.setVisibility(View.GONE);
	}

	
	/**
	 * Returns false only when all three shown values equal the record; otherwise it overwrites the
	 * record's name, birthday and extraTextE with them and returns true. The last return is
	 * reached only if one of the texts is null.
	 */
	public boolean PrepareUserInfoData(){
		String nameUp=nameText.getText().toString();
		String dateup=birthdayText.getText().toString();
		String phoneUp=phoneText.getText().toString();
		if (nameUp!=null && dateup!=null && phoneUp!=null){
			if (!(userInfo.name.equals(nameUp)&&userInfo.birthday.equals(dateup)&&userInfo.extraTextE.equals(phoneUp))) {
				userInfo.name=nameUp;
				userInfo.birthday=dateup;
				userInfo.extraTextE=phoneUp;
				return true;
			}else
				return false;
			}
		return true;
		
	}
	
	/**
	 * content is a string resource id, not literal text.
	 */
	public void ShowWaiting(int content){
		waitingText.setText(content);
		waitingPanel.setVisibility(View.VISIBLE);
	}

	public void initContent(){
		
		// If the file named by headFileName is already in the heads directory it is decoded here;
		// otherwise HeadPicLoadTask fetches it in the background.
		String bmpPath=Environment.getExternalStorageDirectory().toString()+AppConfig.headsDirPath;
		if(Utils.getFilesExist(bmpPath, headFileName)){
			avatarBitmap=Utils.getBitmap(bmpPath+headFileName);
			avatarImage.setImageBitmap(avatarBitmap);
		}else{
			new HeadPicLoadTask(this).execute();
		}
		// A failure such as a missing record is only logged, so the screen still opens with
		// whatever the views held.
		try{
			nameText.setText(userInfo.name);
			birthdayText.setText(userInfo.birthday+"");
			phoneText.setText(userInfo.extraTextE);
		}catch(Exception e){
			Utils.ShowLog(TAG,"获取用户信息为空");
		}
		// The birthday is parsed again so the text takes DateUtil's format and year, month and day
		// seed the date dialog; when parsing fails they keep their earlier values.
		try {
			DateUtil ds=new DateUtil(userInfo.birthday);
			birthdayText.setText(ds.getDateString());
			year = ds.getYear();
			month = ds.getMonth();
			day = ds.getDay();  // 取得默认的日期值
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancelled picker, camera or crop, is only
		// logged and changes nothing.
		if(resultCode!=RESULT_OK){
			Utils.ShowLog(TAG,">>>>>>>>>>> fail due to resultCode="+resultCode);
		}else{
			switch (requestCode) {  
            case AppConfig.pickPhotoRequestCode:
            case AppConfig.takePhotoRequestCode:
            	try{
	            	Uri uri;
	            	// A picked photo comes back as the intent's data URI; a camera shot is read
	            	// from the fixed temp file under the external temp directory.
	            	if(requestCode==AppConfig.pickPhotoRequestCode)
	            		uri= data.getData();  
	            	else{
	            		uri=Uri.fromFile(new File(Environment.getExternalStorageDirectory()+AppConfig.tempDirPath, "elrelor_temp.jpg"));
	            	}
	            	// Both sources go on to a 120 by 120 crop, whose result returns to this method
	            	// with cropPhotoRequestCode.
	            	mediaProcess.setCropRange(120, 120);  
	            	mediaProcess.startPhotoZoom(uri, AppConfig.cropPhotoRequestCode);
	            	Log.v(TAG, ">>>>>>>>>>>>>>>>>  photo uri:"+uri);
            	}catch(Exception e){
            		Log.e(TAG, e.toString());
            	}
                break;  
            case AppConfig.cropPhotoRequestCode: // 小图模式
                Bundle extras = data.getExtras();   
                if (extras != null) {  
                	// The crop returns the bitmap itself in the "data" extra; it is kept in
                	// avatarBitmap so onDestroy can recycle it.
                	avatarBitmap = extras.getParcelable("data");   
                    if (avatarBitmap != null) {  
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();  
                        // Written as JPEG at quality 100 to userhead.jpg in the heads directory;
                        // headFileName points at it only after the write succeeds, so a failed
                        // write keeps the old avatar name.
                        avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);  
                        byte[] byteArray = stream.toByteArray();
                        String bmpPath=Environment.getExternalStorageDirectory()+AppConfig.headsDirPath;
                        // The view shows an 80 by 80 thumbnail made by ThumbnailUtils, not the
                        // full crop.
                        Bitmap smallAvatar = ThumbnailUtils.extractThumbnail(avatarBitmap, 80, 80);
                        try{
                        	Utils.saveFile(byteArray, bmpPath+"userhead.jpg");
                        }catch(IOException e){
                        	Toast.makeText(context, R.string.msg_ioexception, Toast.LENGTH_SHORT).show();
                        	break;
                        }
                        headFileName="userhead.jpg";
                        avatarImage.setImageBitmap(smallAvatar);
                    }  
                } 
               break;  
            }		
		}
	 }
	
	MediaProcess mediaProcess=null;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personinfo);
		context=this;
		// user_info holds the signed-in user id and the avatar file name; headFileName starts as
		// that stored name and is replaced after a new crop.
		prefs=getSharedPreferences("user_info", Context.MODE_PRIVATE);
		userId=prefs.getLong("userid",-1);
		headPath=prefs.getString("head","");
		headFileName=headPath;
		userDataManager = DatabaseManager.getInstance(context);
		
		
		// Views are bound here and filled later in onResume, once loadUserInfo has the record.
		bindViews();
	}
	

	// 由截取区域生成BITMAP放到ImageView中
	Bitmap avatarBitmap;
	String tempText;

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// 释放内存
		if (avatarBitmap != null)
			avatarBitmap.recycle();
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Only the first event of a held back key is handled, so holding it does not stack confirm
		// dialogs; returning true stops the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			confirmExit(editing);
			return true;
		}
		return super.onKeyDown(keyCode,  event);
	}

	@SuppressLint("NewApi")

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		switch (id)
		{
			case DIALOG_DATE:
				// The picker opens on the stored year, month and day.
				dialog = new DatePickerDialog(context, dateListener, year, month, day);
				break;
			case DIALOG_PHOTO:
				// MediaProcess is created lazily here or in onPrepareDialog; onActivityResult uses
				// the same instance to start cropping.
				if(mediaProcess==null)
					mediaProcess=new MediaProcess(this);
				dialog=mediaProcess.SelectMethod(R.array.attach_pic_no_del, photoDialogListener,DIALOG_PHOTO);
			break;
			default :
				dialog = null;
				break;
		}
		return dialog;
	}
	
	DialogInterface.OnClickListener photoDialogListener =new DialogInterface.OnClickListener(){
		@Override
		public void onClick(DialogInterface dialog, int which){
			// Item 0 picks from the gallery and item 1 opens the camera, following the order of
			// the attach_pic_no_del array; other indexes do nothing.
			switch(which){
			
			case 0:

				mediaProcess.chooseLocalPhoto();
				break;
			case 1:
				mediaProcess.takePhoto();
				break;
		
			}
		}
	};
	



	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		switch (id)
		{
			case DIALOG_DATE:
				DatePickerDialog dateDialog = (DatePickerDialog)dialog;
				// Dialogs shown through showDialog are cached, so the date is reset to the current
				// fields before each showing.
				dateDialog.updateDate(year, month, day);
				break;
				
			// Any id other than DIALOG_DATE falls through to here and is handed to MediaProcess.
			case DIALOG_PHOTO:
			default :
				if(mediaProcess==null)
					mediaProcess=new MediaProcess(this);
				mediaProcess.setDlgId(id);
				break;
		}
	}
	

	@Override
	protected void onResume()
	{
		super.onResume();
		Utils.setOrientation(this);
		// onActivityResult runs before onResume, so after returning from the picker or crop the
		// editing flag set by the photo action keeps typed values from being replaced by the
		// stored record.
		if (!editing)
			loadUserInfo();

	}
}
