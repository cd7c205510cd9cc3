/*
 * Hosts the email-and-password login screen, with links to registration, password recovery and QQ
 * login. initView wires each clickable view to a LoginRetryClickListener carrying an action code,
 * and handleAction dispatches on that code. A login attempt validates the input and the network
 * state, then hands off to LoginTask. The waiting overlay helpers, showError and SaveUserInfo2DB
 * are callable from outside this class, and isLoggingIn records that a LoginTask was started.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.education.DownloadRecord;
import com.elrelor.education.R;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.HeadImageStore;
import com.elrelor.education.data.QQLoginManager;

public class LoginActivity extends Activity 
{
	private Context context;
    private TextView titleText;
    private TextView skipText;
    private TextView registerText;
    private EditText accountInput;
    private EditText passwordInput;
    private TextView loginButton;
    private ImageView qqLoginButton;
    TextView errorText;
    private TextView forgetPasswordText;
    private LinearLayout loginContainer;
    private TextView waitingText;
    RelativeLayout loadingLayout;
    private ImageView thirdLoginButton;
    
	String account;
	String password;
    private LoginTask loginTask ;
    private DatabaseManager database = null;
    Intent intent;
    /**
     * Set to true just before LoginTask starts; finishIfNotLoggingIn reads it.
     */
    boolean isLoggingIn = false;
    int errorCode = -1; 
    
    /**
     * Action codes handed to each LoginRetryClickListener and switched on in handleAction.
     */
    private static final int ACTION_REGISTER = 0;
    private static final int ACTION_LOGIN = 1;
    private static final int ACTION_FORGET_PASSWORD = 2;
    private static final int ACTION_QQ_LOGIN = 3;
    private static final int ACTION_CHECK_NETWORK = 4;

    /**
     * Checks run in this order: both fields non-empty, then the account classified as "email" by
     * Utils.GetlogIdType, then a network available. The first failure shows its error and returns,
     * so an empty password, for example, never reaches the network check.
     */
    private void attemptLogin() 
    {
		account = accountInput.getText().toString();
		password = passwordInput.getText().toString();
		
    	if (account.isEmpty() || password.isEmpty()) 
    	{
    		showError(R.string.login_empty_account);
    		return;
    	}       
    	else
    	{
		    String accountType = Utils.GetlogIdType(account);
		    if(accountType == null || !accountType.equals("email"))
		    {
		    	showError(R.string.account_error);
		    	return;
		    }
    	}
	    	    	
    	if(!Submit.isNetworkAvailable(context))
    	{
    		showError(R.string.web_error);
    		return;
    	}
    	
        // The keyboard is hidden and the flag is set only after every check has passed.
        hideKeyboard();
        isLoggingIn = true;
        loginTask = new LoginTask(this);
        // execute gets no arguments; the entered account and password stay in this activity's
        // fields, set at the top of the method.
        loginTask.execute();
    }
    
    final void handleAction(int actionId) 
    {
        switch (actionId) {
            case ACTION_REGISTER:
               	Utils.intent2Class(context, RegisterActivity.class);
                break;
            case ACTION_LOGIN:
            	attemptLogin();
                break;
            case ACTION_FORGET_PASSWORD:
            	Utils.intent2Class(context, ForgetPasswdActivity.class);
                break;
            // QQ login is tried only when a network is available. The activity closes right after
            // LoginQQ is called, whatever that call does.
            case ACTION_QQ_LOGIN:
		    	if(!Submit.isNetworkAvailable(context))
		    	{
		    		showError(R.string.web_error);
		    		break;
		    	}
		    	
                QQLoginManager.getInstance(context).LoginQQ();
                finish();
                break;
            // This action only reports a missing network; when the device is online it changes
            // nothing.
            case ACTION_CHECK_NETWORK:
                if(!Submit.isNetworkAvailable(context))
                {
                    showError(R.string.web_error);
                }
            default:
                break;
        }
    }

    private void hideKeyboard() 
    {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(passwordInput
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    /**
     * resourceId is a string resource; each call replaces any earlier error text and makes the
     * line visible.
     */
    final void showError(int resourceId)
    {
        errorText.setText(resourceId);
        errorText.setVisibility(View.VISIBLE);
    }
    
	/**
	 * Closes the screen only if attemptLogin has not started a LoginTask.
	 */
	private void finishIfNotLoggingIn() 
	{
		if(isLoggingIn == false)
		{
			finish();
		}
    }
	
    public void HideWaiting()
    {
    	loadingLayout.setVisibility(View.GONE);
    }

	/**
	 * Copies a DownloadRecord into a HeadImageStore keyed by userInfo.userId. Each null string
	 * is replaced with the placeholder "无", so no stored text field is null.
	 */
	public void SaveUserInfo2DB(DownloadRecord userInfo) 
	{
		HeadImageStore msg = new HeadImageStore();
		msg.userId = userInfo.userId;
		if(userInfo.userName != null)
		{
			msg.name = userInfo.userName;
		}
		else
		{
			msg.name = "无";
		}
		
		if(userInfo.headFileName != null)
		{
			msg.headFileName = userInfo.headFileName;
		}
		else
		{
			msg.headFileName = "无";
		}
		
		if(userInfo.birthday != null)
		{
			msg.birthday = userInfo.birthday;
		}
		else
		{
			msg.birthday = "无";
		}
		
		if(userInfo.city != null)
		{
			msg.extraTextE = userInfo.city;
		}
		else
		{
			msg.extraTextE = "无";
		}
   
		// save into db if not existing
		if (!database.doesUserExistById(userInfo.userId))
		{
			database.addUserInfo(context, msg);
		}
	
	}

	public void ShowWaiting(int resourceId) 
	{
		waitingText.setText(resourceId);
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
    /**
     * Must follow setContentView(R.layout.login). The login button and its container share
     * ACTION_LOGIN, so tapping either one starts the same attempt, while the third-party button
     * only runs the network check.
     */
    public void initView()
    {
    	titleText = (TextView) findViewById(R.id.title_middle);
		skipText = (TextView) findViewById(R.id.title_right);
		registerText = (TextView) findViewById(R.id.title_right_register);
		titleText.setText(getResources().getString(R.string.login));
    	titleText.setVisibility(View.VISIBLE);
    	// In the title bar's right slot, the skip text is hidden and the register link is shown.
    	skipText.setVisibility(View.GONE);
    	registerText.setVisibility(View.VISIBLE);
    	registerText.setOnClickListener(new LoginRetryClickListener(this, ACTION_REGISTER));
		
		accountInput = (EditText) findViewById(R.id.login_account_input);
		passwordInput = (EditText) findViewById(R.id.login_password_input);
		loginContainer = (LinearLayout) findViewById(R.id.login_button_container);
		loginButton = (TextView) findViewById(R.id.login_button);
		errorText = (TextView) findViewById(R.id.login_error);
		forgetPasswordText = (TextView) findViewById(R.id.forget_password);
		qqLoginButton = (ImageView) findViewById(R.id.qq_login_button);
		thirdLoginButton = (ImageView) findViewById(R.id.third_party_button);
		
    	waitingText = (TextView) findViewById(R.id.id_loding_txt);
    	loadingLayout = (RelativeLayout) findViewById(R.id.loading_view_layout);

		loginButton.setOnClickListener(new LoginRetryClickListener(this, ACTION_LOGIN));
		loginContainer.setOnClickListener(new LoginRetryClickListener(this, ACTION_LOGIN));
		forgetPasswordText.setOnClickListener(new LoginRetryClickListener(this, ACTION_FORGET_PASSWORD));
		qqLoginButton.setOnClickListener(new LoginRetryClickListener(this, ACTION_QQ_LOGIN));
		thirdLoginButton.setOnClickListener(new LoginRetryClickListener(this, ACTION_CHECK_NETWORK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login);
        context = this;
        initView();
        // Assigned after initView; clicks wired there arrive only after onCreate returns, by which
        // time database is set.
        database = DatabaseManager.getInstance(context);
    }
}
