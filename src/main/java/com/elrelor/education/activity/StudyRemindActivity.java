/*
 * Lets the user write one study reminder, pick a time for it, and cancel the alarm again. onCreate
 * opens the "remind" preferences and binds the views; loadSavedState then chooses between the time
 * block (editable text and a set-time button) when nothing is stored, and the cancel block (locked
 * text, shown time and a cancel button) otherwise. All buttons share StudyRemindClickListener,
 * which calls handleAction with one of the action constants. The time dialog reports back through
 * StudyRemindTimeSetListener, which is given this activity.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelor.eduaction.broadcastrecevers.AlarmBroadCastReceiver;
import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;

import java.util.Calendar;

public class StudyRemindActivity extends Activity {
	
	/**
	 * Action codes that StudyRemindClickListener passes back to handleAction; each must stay
	 * distinct.
	 */
	private final static int CLOSE_ACTION	=	0;
	private final static int SET_ACTION		=	1;
	private final static int CANCEL_ACTION	=	2;
	
	private TextView titleView;
	private ImageView backButton;
	private ImageView addButton;
	private TextView cancelButton;
	private EditText contentEdit;
	private TextView setTimeButton;
	
	TextView timeText;
	Context context;

	String content =	"";
	
	AlarmManager alarmManager;
	Calendar calendar;
	SharedPreferences preferences;
	/**
	 * Editor for the same "remind" file; CANCEL_ACTION clears every key through it, not only info
	 * and time.
	 */
	SharedPreferences.Editor prefsEditor;
	
	/**
	 * Both keys empty means nothing is saved; if either key has a value, the saved text and time
	 * are restored and the cancel block is shown.
	 */
	private void loadSavedState()
	{
		//show the saved reminder if there is one
		String infoString =	preferences.getString("info", "");
		String timeString =	preferences.getString("time", "");
		
		if(infoString.equals("") && timeString.equals(""))		//set time
			ShowTimeBlock();
		else	//cancel time
		{
			contentEdit.setText(infoString);
			timeText.setText(timeString);
			
			showCancelTipsBlock();
		}
	}

	final void handleAction(int position) {
		
		Intent intent;
		PendingIntent sender;
		int hour;
		int minute;
		
		switch (position) {
			case CLOSE_ACTION:
				finish();
				break;
			case SET_ACTION:
				// Only when the reminder text is non-empty does the time picker open, at the
				// current hour and minute in 24-hour mode, e.g. 14:05 at five past two in the
				// afternoon. The cancel block is shown as soon as the dialog opens, before a time
				// is picked.
				content	=	contentEdit.getText().toString();
				
				//set time
				if(content.equals("") || content == null)
					Utils.ShowToast(context, "提醒内容为空，请填写");
				else
				{
					calendar.setTimeInMillis(System.currentTimeMillis());
					hour	=	calendar.get(Calendar.HOUR_OF_DAY);
					minute	=	calendar.get(Calendar.MINUTE);
					
					new TimePickerDialog(context, new StudyRemindTimeSetListener(this), hour, minute, true).show();
					showCancelTipsBlock();
				}
				break;
			case CANCEL_ACTION:
				//cancel
				intent = new Intent(context, AlarmBroadCastReceiver.class);
				// AlarmManager.cancel removes only alarms whose PendingIntent matches this one,
				// i.e. the same receiver class and request code 0.
				sender = PendingIntent.getBroadcast(context, 0, intent, 0);
				alarmManager.cancel(sender);
				
				ShowTimeBlock();
				
				contentEdit.setText("");
				
				// commit writes synchronously, so the next loadSavedState finds both keys empty
				// and shows the time block.
				prefsEditor.clear().commit();
				
				break;
			default:
				break;
		}
	}
	
	/**
	 * Left-pads one-character values with a zero, so 7 gives "07" and 12 stays "12"; -5 already
	 * has two characters and is returned as "-5".
	 */
	final String formatTwoDigits(int n)
	{
		String ans	=	Integer.toString(n);
		if(ans.length()	==	1)
			ans	=	"0" + ans;
		return ans;
	}

	/**
	 * initialize all views
	 */
	private void initViews()
	{
		//init alarm manage
		alarmManager	=	(AlarmManager) getSystemService(ALARM_SERVICE);
		// One Calendar is kept and reset to the current time each time SET_ACTION runs.
		calendar	=	Calendar.getInstance();
		
		titleView	=	(TextView) findViewById(R.id.title_label);
		backButton	=	(ImageView) findViewById(R.id.back);
		addButton	=	(ImageView) findViewById(R.id.add);
		
		titleView.setText(getResources().getString(R.string.title_activity_study_remind));
		titleView.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		addButton.setVisibility(View.GONE);
		
		backButton.setOnClickListener(new StudyRemindClickListener(this, CLOSE_ACTION));
		addButton.setOnClickListener(new StudyRemindClickListener(this, SET_ACTION));
		
		contentEdit	=	(EditText) findViewById(R.id.user_info_content);
		setTimeButton	=	(TextView) findViewById(R.id.set_time_text);
		cancelButton	=	(TextView) findViewById(R.id.cancel_text);
		// The cancel button starts hidden; loadSavedState then shows whichever block matches the
		// saved state.
		cancelButton.setVisibility(View.GONE);
		
		setTimeButton.setOnClickListener(new StudyRemindClickListener(this, SET_ACTION));
		cancelButton.setOnClickListener(new StudyRemindClickListener(this, CANCEL_ACTION));
		
		timeText	=	(TextView) findViewById(R.id.time_text);
	}
	
	public void ShowTimeBlock()
	{
		contentEdit.setEnabled(true);
		setTimeButton.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_study_remind);
		
		context	=	this;
		
		preferences	=	getSharedPreferences("remind", MODE_PRIVATE);
		prefsEditor	=	preferences.edit();
		preferences	=	getSharedPreferences("remind", MODE_PRIVATE);
		
		// initViews must run before loadSavedState, which writes to the views it binds.
		initViews();
		loadSavedState();
	}
	
	public void showCancelTipsBlock()
	{
		contentEdit.setEnabled(false);
		setTimeButton.setVisibility(View.GONE);
		timeText.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
	}
}
