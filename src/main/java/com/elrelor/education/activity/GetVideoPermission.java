/*
 * Shows a screen for unlocking video access for one item. onCreate reads the item's name, level
 * and image and the user data from the launching Intent, then binds the views and fills the item
 * panel. The back, activate and submit views each get a VideoPermissionClickListener carrying one
 * of three action codes, and that listener calls back into handleAction. handleAction validates
 * the typed activation code or contact details and starts VideoPermissionTask or SendContactTask.
 * The public waiting and error helpers toggle the loading overlay and the error line, and callers
 * outside this class can use them.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;

public class GetVideoPermission extends Activity 
{
    /**
     * Set to this in onCreate; the toasts in handleAction use it, so it is null until onCreate has
     * run.
     */
    Context context = null;
    /**
     * Stays -1 when the Intent carries no "userid" extra.
     */
    long userId = -1L;
    String objectName;
    String levelName;
    String username;
    private String email;
    private int imageResId;
    
    /**
     * Action codes handed to each VideoPermissionClickListener and switched on in handleAction;
     * the three values must stay distinct.
     */
    private static final int ACTION_CLOSE = 0;
    private static final int ACTION_SUBMIT_CODE = 1;
    private static final int ACTION_SUBMIT_CONTACT = 2;
    private TextView titleText;
    private ImageView backButton;
    private EditText activationCodeInput;
    private TextView activateButton;
    private TextView objectNameText;
    private TextView levelText;
    private TextView scoreText;
    private TextView extraText;
    private ImageView iconView;
    private EditText phoneInput;
    private EditText emailInput;
    TextView submitButton;
    TextView hintText;
    /**
     * Hold the text from the most recent click; they stay empty until the first submit.
     */
    private String phone = "";
    private String emailText = "";
    private String activationCode = "";
    String permissionReply = "";
    int sendContactResult = -1;

    private RelativeLayout loadingLayout;
    private TextView waitingText;
    private TextView errorText;

    /**
     * Must run after setContentView, because every findViewById lookup here resolves against the
     * video_permission layout. Each clickable view gets its own listener bound to one action code.
     */
    private void initViews() 
    {
        titleText = (TextView) findViewById(R.id.title_middle);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new VideoPermissionClickListener(this, ACTION_CLOSE));

        activationCodeInput = (EditText) findViewById(R.id.video_permission_input);
        activateButton = (TextView) findViewById(R.id.video_permission_activate);
        activateButton.setOnClickListener(new VideoPermissionClickListener(this, ACTION_SUBMIT_CODE));

        objectNameText = (TextView)findViewById(R.id.object_name);
        levelText = (TextView)findViewById(R.id.object_level);
        scoreText = (TextView)findViewById(R.id.object_score);
        extraText = (TextView)findViewById(R.id.object_extra);
        
        iconView = (ImageView)findViewById(R.id.object_image);
        
        phoneInput = (EditText) findViewById(R.id.video_permission_phone_input);
        emailInput = (EditText) findViewById(R.id.video_permission_email_input);
        
        submitButton = (TextView) findViewById(R.id.video_permission_submit);
        submitButton.setOnClickListener(new VideoPermissionClickListener(this, ACTION_SUBMIT_CONTACT));
        
        hintText = (TextView) findViewById(R.id.video_activate_code_hint);
     
    	waitingText = (TextView) findViewById(R.id.id_loding_txt);
    	loadingLayout = (RelativeLayout) findViewById(R.id.loading_view_layout);
    	errorText = (TextView) findViewById(R.id.activate_code_error);
    }

    /**
     * Dispatch target for the click listeners. For a code submit, the text is read at click time,
     * and an empty box shows a toast instead of starting a task. Unknown codes do nothing.
     */
    final void handleAction(int actionId) {
        switch (actionId) {
            case ACTION_CLOSE:
                finish();
                break;
            case ACTION_SUBMIT_CODE:
                activationCode = activationCodeInput.getText().toString();
                if (activationCode != null && !activationCode.isEmpty()) {
                    // Arguments go in the order code, item name, level name; both names come from
                    // Intent extras and are null if those extras were missing.
                    new VideoPermissionTask(this).execute(activationCode, objectName, levelName);
                } else {
                	Utils.ShowToast(context, "激活码为空");
                }
                break;
            case ACTION_SUBMIT_CONTACT:
                phone = phoneInput.getText().toString();
                emailText = emailInput.getText().toString();
                // The request is rejected here only when both fields are empty. For example, a
                // filled phone with a blank email passes this check, and only the phone is
                // validated below.
                if ((phone == null || phone.isEmpty()) && (emailText == null || emailText.isEmpty())) {
                    Utils.ShowToast(context, "联系方式为空");
                } else {
                	// each contact field is optional, but a filled one must be well-formed
                	if (phone != null && !phone.isEmpty())
                	{
                		String phoneType = Utils.GetlogIdType(phone);
                		if (phoneType == null || !phoneType.equals("telnum"))
                		{
                			Utils.ShowToast(context, "手机号格式不对");
                			// This break leaves the whole switch, so a badly formed phone stops
                			// the request before the email check and before SendContactTask
                			// starts.
                			break;
                		}
                	}

                	if (emailText != null && !emailText.isEmpty())
                	{
                		String emailType = Utils.GetlogIdType(emailText);
                		if (emailType == null || !emailType.equals("email"))
                		{
                			Utils.ShowToast(context, "邮箱格式不对");
                			break;
                		}
                	}
                    // Both strings are passed even if one is empty; only the filled ones were
                    // format-checked.
                    new SendContactTask(this).execute(phone, emailText);
                }
                break;

            default:
                break;
        }
    }
    
    /**
     * Reads objectName, levelName and imageResId, so it must follow the Intent parsing in
     * onCreate. Each string resource is used as a String.format pattern, and the score line always
     * receives the constant 499 whatever the Intent holds.
     */
    private void populateInfo() 
    {
        objectNameText.setText(String.format(getResources().getString(R.string.object_name), objectName));
        levelText.setText(String.format(getResources().getString(R.string.object_level), levelName));
        scoreText.setText(String.format(getResources().getString(R.string.object_score), 499));
        extraText.setText("暂无");
		iconView.setImageDrawable(getResources().getDrawable(imageResId)); 
    }
    
	/**
	 * resourceId is a string resource shown as the overlay's caption while the overlay is visible.
	 */
	public void ShowWaiting(int resourceId) 
	{
		waitingText.setText(resourceId);
		loadingLayout.setVisibility(View.VISIBLE);
	}

    public void HideWaiting()
    {
    	loadingLayout.setVisibility(View.GONE);
    }
    
	public void ShowErrorMsgText(String error) 
	{
		errorText.setVisibility(View.VISIBLE);
		errorText.setText(error);
	}

	public void HideErrorMsgText() 
	{
		errorText.setVisibility(View.GONE);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_permission);
        context = this;
        
        // Extras are read before initViews and populateInfo because populateInfo formats them into
        // the bound views.
        Intent intent = getIntent();
        objectName = intent.getStringExtra("objectName");
        levelName = intent.getStringExtra("levelname");
        userId = intent.getLongExtra("userid", -1L);
        email = intent.getStringExtra("email");
        username = intent.getStringExtra("username");
        
        // Falls back to video_default when no "image" extra was sent, so populateInfo always has a
        // drawable id to load.
        imageResId = intent.getIntExtra("image", R.drawable.video_default);
        initViews();
        populateInfo();
    }
}
