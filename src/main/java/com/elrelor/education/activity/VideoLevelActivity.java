/*
 * Shows one subject's header (picture, name, description) and a list of six levels, and opens a
 * level's video or the permission page depending on the server's answer. onCreate reads the user
 * id, email and account from the "user_info" preferences and the subject data from the launching
 * Intent, loads the level names from R.array.levels_array, binds the views and builds the list.
 * Item clicks go to VideoLevelItemClickListener, which is given this activity. openLevel asks the
 * server about the user's permission, then starts FlashPlayerActivity or GetVideoPermission and
 * posts the Flash check to handler.
 */
package com.elrelor.education.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.AdobeUtils;
import com.elrelor.education.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoLevelActivity extends Activity {
	
	/**
	 * Level indexes double as positions in levelNames and as the ItemId stored in each row, so
	 * they must run 0 to 5 without gaps; levels_array needs at least six entries or buildLevelList
	 * throws IndexOutOfBoundsException.
	 */
	private static final int LEVEL_SIXTH	=	5;
	
	private final static int CLOSE_ACTION	=	0;
	
	private final static int LEVEL_FIRST	=	0;
	private final static int LEVEL_SECOND	=	1;
	private final static int LEVEL_THIRD		=	2;
	private final static int LEVEL_FOURTH	=	3;
	private final static int LEVEL_FIFTH		=	4;
	
	/**
	 * Subject data from the launching Intent; imageRes is also the key buildLevelList uses to pick
	 * the level pictures.
	 */
	int imageRes;
	String objectName;
	String content;
	int itemId;
	
	Context context;
	
	private TextView titleView;
	private ImageView backButton;
	private ImageView levelImage;
	private TextView nameText;
	private TextView contentText;
	private ListView levelList;
	
	private SimpleAdapter levelAdapter;
	
	/**
	 * Raw List from Utils.StringArray2List; its elements are read by index and stored as row
	 * values.
	 */
	private List levelNames;
	
	/**
	 * Stays -1 when no user id is saved, and is then passed unchanged to the permission request.
	 */
	private long userId	=	-1L;
	private String account;
	private String email;
	
	String typeFrom	=	"";
	SharedPreferences userPrefs	=	null;
	
	/**
	 * Created when the activity object is constructed, before onCreate has bound any views.
	 */
	public AdapterView.OnItemClickListener itemClickListener	=	new VideoLevelItemClickListener(this);
	
	private void initViews()
	{
		titleView	=	(TextView) findViewById(R.id.title_label);
		backButton	=	(ImageView) findViewById(R.id.back);
		
		// Callers must supply a "typefrom" extra: getStringExtra returns null when it is absent,
		// and equals on null throws. Only "video" sets a title; any other value keeps the layout's
		// own text.
		if(typeFrom.equals("video"))
			titleView.setText("课程视频");
		titleView.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		
		backButton.setOnClickListener(new VideoLevelClickListener(this, CLOSE_ACTION));
		
		levelImage	=	(ImageView) findViewById(R.id.level_image);
		nameText	=	(TextView) findViewById(R.id.level_name);
		contentText	=	(TextView) findViewById(R.id.level_content);
		
		// imageRes defaults to 0 when the "image" extra is missing, and getDrawable(0) throws
		// Resources.NotFoundException, so the extra is required.
		levelImage.setImageDrawable(getResources().getDrawable(imageRes));
		nameText.setText(objectName);
		contentText.setText(content);
		
		levelList	=	(ListView) findViewById(R.id.video_list);
	}

	/**
	 * Builds six rows, each a map with image, levelname and ItemId, choosing the image by the
	 * subject picture pictureId. For example, math_img gives math_1 to math_6, while chinese,
	 * phisics and science rows all use english_img; an unknown pictureId leaves the image key
	 * unset.
	 */
	private void buildLevelList(int pictureId)
	{
		List<Map<String, Object>> levels = new ArrayList<Map<String, Object>>();
		
		Map<String, Object> level1	=	new HashMap<String, Object>();
		switch (pictureId)
		{
		case R.drawable.chinese_img:
			level1.put("image", R.drawable.english_img);
			break;
		case R.drawable.english_img:
			level1.put("image", R.drawable.english_level_1);
			break;
		case R.drawable.geography_img:
			level1.put("image", R.drawable.geography_level_1);
			break;
		case R.drawable.math_img:
			level1.put("image", R.drawable.math_1);
			break;
		case R.drawable.phisics_img:
			level1.put("image", R.drawable.english_img);
			break;
		case R.drawable.science_img:
			level1.put("image", R.drawable.english_img);
			break;
		default:
			break;
		}
		level1.put("levelname", levelNames.get(LEVEL_FIRST));
		level1.put("ItemId", LEVEL_FIRST);
		levels.add(level1);

		Map<String, Object> level2	=	new HashMap<String, Object>();
		switch (pictureId)
		{
		case R.drawable.chinese_img:
			level2.put("image", R.drawable.english_img);
			break;
		case R.drawable.english_img:
			level2.put("image", R.drawable.english_level_2);
			break;
		case R.drawable.geography_img:
			level2.put("image", R.drawable.geography_level_2);
			break;
		case R.drawable.math_img:
			level2.put("image", R.drawable.math_2);
			break;
		case R.drawable.phisics_img:
			level2.put("image", R.drawable.english_img);
			break;
		case R.drawable.science_img:
			level2.put("image", R.drawable.english_img);
			break;
		default:
			break;
		}
		level2.put("levelname", levelNames.get(LEVEL_SECOND));
		level2.put("ItemId", LEVEL_SECOND);
		levels.add(level2);

		Map<String, Object> level3	=	new HashMap<String, Object>();
		switch (pictureId)
		{
		case R.drawable.chinese_img:
			level3.put("image", R.drawable.english_img);
			break;
		case R.drawable.english_img:
			level3.put("image", R.drawable.english_level_3);
			break;
		case R.drawable.geography_img:
			level3.put("image", R.drawable.geography_level_3);
			break;
		case R.drawable.math_img:
			level3.put("image", R.drawable.math_3);
			break;
		case R.drawable.phisics_img:
			level3.put("image", R.drawable.english_img);
			break;
		case R.drawable.science_img:
			level3.put("image", R.drawable.english_img);
			break;
		default:
			break;
		}
		level3.put("levelname", levelNames.get(LEVEL_THIRD));
		level3.put("ItemId", LEVEL_THIRD);
		levels.add(level3);

		Map<String, Object> level4	=	new HashMap<String, Object>();
		switch (pictureId)
		{
		case R.drawable.chinese_img:
			level4.put("image", R.drawable.english_img);
			break;
		case R.drawable.english_img:
			level4.put("image", R.drawable.english_level_4);
			break;
		case R.drawable.geography_img:
			level4.put("image", R.drawable.geography_level_4);
			break;
			
		case R.drawable.math_img:
			level4.put("image", R.drawable.math_4);
			break;
		case R.drawable.phisics_img:
			level4.put("image", R.drawable.english_img);
			break;
		case R.drawable.science_img:
			level4.put("image", R.drawable.english_img);
			break;
		default:
			break;
		}
		level4.put("levelname", levelNames.get(LEVEL_FOURTH));
		level4.put("ItemId", LEVEL_FOURTH);
		levels.add(level4);

		Map<String, Object> level5	=	new HashMap<String, Object>();
		switch (pictureId)
		{
		case R.drawable.chinese_img:
			level5.put("image", R.drawable.english_img);
			break;
		case R.drawable.english_img:
			level5.put("image", R.drawable.english_level_5);
			break;
		case R.drawable.geography_img:
			level5.put("image", R.drawable.geography_level_5);
			break;
		
		case R.drawable.math_img:
			level5.put("image", R.drawable.math_5);
			break;
		case R.drawable.phisics_img:
			level5.put("image", R.drawable.english_img);
			break;
		case R.drawable.science_img:
			level5.put("image", R.drawable.english_img);
			break;
		default:
			break;
		}
		level5.put("levelname", levelNames.get(LEVEL_FIFTH));
		level5.put("ItemId", LEVEL_FIFTH);
		levels.add(level5);

		Map<String, Object> level6	=	new HashMap<String, Object>();
		switch (pictureId)
		{
		case R.drawable.chinese_img:
			level6.put("image", R.drawable.english_img);
			break;
		case R.drawable.english_img:
			level6.put("image", R.drawable.english_level_6);
			break;
		case R.drawable.geography_img:
			level6.put("image", R.drawable.geography_level_6);
			break;
		case R.drawable.math_img:
			level6.put("image", R.drawable.math_6);
			break;
		case R.drawable.phisics_img:
			level6.put("image", R.drawable.english_img);
			break;
		case R.drawable.science_img:
			level6.put("image", R.drawable.english_img);
			break;
		default:
			break;
		}
		level6.put("levelname", levelNames.get(LEVEL_SIXTH));
		level6.put("ItemId", LEVEL_SIXTH);
		levels.add(level6);
		
		//add level info to the simple adapter
		String[] from = new String[] { "image", "levelname" };
		int[] to = new int[] { R.id.level_item_image, R.id.item_level_name };
		levelAdapter = new SimpleAdapter(context, levels,
				R.layout.level_item, from, to);
		
		levelList.setAdapter(levelAdapter);
		
		levelList.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * Returns false only for the network or API error codes, or when a request throws. Code 1
	 * opens the player or shows a retry toast, code 0 opens the permission page, and any other
	 * code does nothing; all of these return true, even when the video path is null.
	 */
	final boolean openLevel(String objectName, String levelName, int imageRes)
	{
		boolean ans	=	true;
		String videoPath	=	"";
		Intent intent;
		
		try
		{
			int error = ServerRequests.JudgePermissionFromSvr(context, userId,
					objectName, levelName);
			
			switch (error) 
			{
			case 1:
				//normal, open the level FlashContent
				videoPath = ServerRequests.GetVideoFromSvrByObjectLevel(context,
						objectName, levelName);
				if (videoPath != null) {
					// the plugin prompt is a dialog: it is shown from the UI thread, this runs on a worker
					handler.post(new Runnable() {
						public void run() {
							AdobeUtils.JudgeFlashPlayerExist(context);
						}
					});

					// The launching Intent is reused, so the extras it came with (typefrom, image,
					// objectname and so on) travel to the player together with swfUri.
					intent = ((Activity) context).getIntent();
					intent.setClass(context, FlashPlayerActivity.class);
					intent.putExtra("swfUri", videoPath);
					context.startActivity(intent);
				} else 
					Utils.ShowToast(context, "加载失败，请重试");
				break;
			case 0:
				// no permission yet: open GetVideoPermission
				intent = ((Activity) context).getIntent();
				intent.setClass(context, GetVideoPermission.class);
				intent.putExtra("objectName", objectName);
				intent.putExtra("levelname", levelName);
				intent.putExtra("userid", userId);
				intent.putExtra("image", imageRes);
				intent.putExtra("username", account);
				intent.putExtra("email", email);
				context.startActivity(intent);
				break;
			// Network and API error codes make openLevel return false to its caller.
			case AppConfig.errorNetwork:
			case AppConfig.errorApi:
				ans	=	false;
				break;
			default:
				break;
			}
		}catch (Exception ex) 
		{
			ans	=	false;
		}
		
		return ans;
	}

	/**
	 * Only CLOSE_ACTION, sent by the back button, is handled; other positions are ignored.
	 */
	final void handleAction(int position) {
		switch (position) {
		case CLOSE_ACTION:
			finish();
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.fragment_level);
		
		context	=	this;
		
		// The same "user_info" file that UserInfoSaveTask writes; the account is read with the key
		// "acount", the key written there.
		userPrefs	=	getSharedPreferences("user_info", MODE_PRIVATE);
		userId	=	userPrefs.getLong("userid", -1);
		email	=	userPrefs.getString("email", "");
		account	=	userPrefs.getString("acount", "");
		
		//get the data from the intent
		Intent intent	=	getIntent();
		typeFrom	=	intent.getStringExtra("typefrom");
		imageRes	=	intent.getIntExtra("image", 0);
		objectName	=	intent.getStringExtra("objectname");
		content	=	intent.getStringExtra("content");
		itemId	=	intent.getIntExtra("ItemId", 0);
		
		//get all the level names of the video from the string array resource
		levelNames	=	Utils.StringArray2List(context, R.array.levels_array);
		
		initViews();
		buildLevelList(imageRes);
	}

	/**
	 * Field initializers run when the activity is constructed, so handler exists before openLevel
	 * can post to it; the annotation only silences the lint warning about handler leaks.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler	=	new LevelQueryHandler(this);
}
