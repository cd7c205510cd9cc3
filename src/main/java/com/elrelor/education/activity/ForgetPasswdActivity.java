/*
 * Runs a password reset in steps on one screen. First it checks an account and an email address,
 * which requests a code and starts a resend countdown. Next it compares the typed code with
 * checkCodeHolder.text, and finally it submits a new password. All buttons route through
 * ForgetPasswdClickListener to handleAction, and every error appears in the single errorText.
 * EmailCheckNumTask, CountdownThread, ForgetPasswdSubmitTask and messageHandler each receive this
 * activity.
 */
package com.elrelor.education.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.education.R;
import com.elrelor.education.ResultHolder;
import com.elrelor.education.Utils.Utils;

public class ForgetPasswdActivity extends Activity {
    
    /**
     * Action codes given to each ForgetPasswdClickListener; the back button uses 4.
     */
    private static final int ACTION_CHECK_ACCOUNT = 0;
    private static final int ACTION_RESEND_CODE = 1;
    private static final int ACTION_VERIFY_CODE = 2;
    private static final int ACTION_RESET_PASSWORD = 3;
    private static final int ACTION_FINISH = 4;
    Context context;
    private ImageView backButton;
    private TextView titleText;
    EditText accountInput;
    private EditText emailInput;
    TextView resendButton;
    EditText codeInput;
    private EditText passwordInput;
    private TextView checkButton;
    private TextView verifyButton;
    private TextView resetButton;
    private TextView errorText;
    private RelativeLayout waitingLayout;
    private TextView waitingText;
    
    private LinearLayout accountLayout;
    LinearLayout emailLayout;
    LinearLayout codeLayout;
    private LinearLayout passwordLayout;
    
    String account;
    String email;
    String checkCode;
    String newPassword;
    String pendingAccount;
    
    /**
     * Read by ACTION_VERIFY_CODE but not assigned in this class; it must hold a value before a
     * verify click, because its text field is read directly.
     */
    ResultHolder checkCodeHolder;
    int lastErrorCode = -1;
    
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.titlebar_text);
        titleText.setText(getResources().getString(R.string.string_forget_password));
        backButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ForgetPasswdClickListener(this, ACTION_FINISH));
        // The account field uses the search_input id.
        accountInput = (EditText) findViewById(R.id.search_input);
        emailInput = (EditText) findViewById(R.id.email_input);
        checkButton = (TextView) findViewById(R.id.check_button);
        codeInput = (EditText) findViewById(R.id.code_input);
        resendButton = (TextView) findViewById(R.id.resend_button);
        verifyButton = (TextView) findViewById(R.id.verify_button);
        passwordInput = (EditText) findViewById(R.id.password_input);
        errorText = (TextView) findViewById(R.id.error_text);
        resetButton = (TextView) findViewById(R.id.reset_button);
        waitingText = (TextView) findViewById(R.id.waiting_text);
        waitingLayout = (RelativeLayout) findViewById(R.id.waiting_layout);
        accountLayout = (LinearLayout) findViewById(R.id.account_layout);
        emailLayout = (LinearLayout) findViewById(R.id.email_layout);
        codeLayout = (LinearLayout) findViewById(R.id.check_code_layout);
        passwordLayout = (LinearLayout) findViewById(R.id.passwd_layout);

        checkButton.setOnClickListener(new ForgetPasswdClickListener(this, ACTION_CHECK_ACCOUNT));
        resendButton.setOnClickListener(new ForgetPasswdClickListener(this, ACTION_RESEND_CODE));
        verifyButton.setOnClickListener(new ForgetPasswdClickListener(this, ACTION_VERIFY_CODE));
        resetButton.setOnClickListener(new ForgetPasswdClickListener(this, ACTION_RESET_PASSWORD));
        // The reset button stays hidden until the code is verified.
        resetButton.setVisibility(View.GONE);
    }
    
    @SuppressLint("NewApi")
    final void handleAction(int action) {
        // All four fields are re-read on every click, so the work started below sees the current
        // text in account, email, checkCode and newPassword.
        account = accountInput.getText().toString();
        email = emailInput.getText().toString();
        checkCode = codeInput.getText().toString();
        newPassword = passwordInput.getText().toString();

        // Every action, ACTION_FINISH included, runs only when the account field is non-empty;
        // otherwise the empty-account error is shown and the click does nothing else.
        if(JudgeEditContent (account, R.string.string_account_empty)) {
            HideErrorMsgText();
            switch (action) {
                case ACTION_CHECK_ACCOUNT:
                    if(JudgeEditContent (email, R.string.string_email_empty)) {
                        HideErrorMsgText();
                        // The email must be non-empty and be classed as "email" by
                        // Utils.GetlogIdType; a null or any other type shows the illegal-email
                        // message.
                        String idType = Utils.GetlogIdType(email);
                        if (idType == null || !idType.equals("email")) {
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText(R.string.string_illegal_email);
                        } else{
                            errorText.setVisibility(View.GONE);
                            requestCheckNum();
                        }
                    }
                    break;
                
                case ACTION_RESEND_CODE:
                    // Resend skips the email check and calls requestCheckNum directly.
                    requestCheckNum();
                    
                    break;
                case ACTION_VERIFY_CODE:
                    // Nothing more is needed on failure, because JudgeEditContent has already
                    // shown the error.
                    if(!JudgeEditContent (checkCode, R.string.input_check_code)){
                        
                    } else {
                        HideErrorMsgText();

                        // The codes must match exactly, case included. On a match the first three
                        // layouts are hidden, leaving only the password layout and the reset
                        // button.
                        if(!checkCode.equals(checkCodeHolder.text)){
                            ShowErrorMsgText(R.string.string_check_code_error);
                        } else{
                            accountLayout.setVisibility(View.GONE);
                            emailLayout.setVisibility(View.GONE);
                            codeLayout.setVisibility(View.GONE);
                            passwordLayout.setVisibility(View.VISIBLE);
                            resetButton.setVisibility(View.VISIBLE);
                        }
                    }
                    
                    break;
                
                case ACTION_RESET_PASSWORD:
                    if(!JudgeEditContent (newPassword, R.string.string_empty_pwd)){
                        
                    } else {
                        HideErrorMsgText();
                        // The password goes on only if Utils.IsValidPwd accepts it;
                        // ForgetPasswdSubmitTask gets no arguments, only this activity.
                        if(!Utils.IsValidPwd(newPassword)){
                            ShowErrorMsgText(R.string.invalid_password);
                        } else{
                            new ForgetPasswdSubmitTask(this).execute();
                        }
                    }
                    
                    break;


                case ACTION_FINISH:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(accountInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    /**
     * Requests a code for the current account, greys the resend button and starts a fresh
     * CountdownThread; every call creates a new task and a new thread.
     */
    public void requestCheckNum(){
        hideKeyboard();
        new EmailCheckNumTask(this).execute(account);
        resendButton.setBackgroundColor(getResources().getColor(R.color.gray));
        CountdownThread countdownThread = new CountdownThread(this);
        countdownThread.start();
    }

    /**
     * Returns true for any non-null, non-empty string, whitespace included. Otherwise it shows
     * errorId and returns false; for example, "" with string_account_empty shows that message.
     */
    public boolean JudgeEditContent (String str, int errorId){
        if(str != null && !str.isEmpty()){
            return true;
        }

        errorText.setVisibility(View.VISIBLE);
        errorText.setText(errorId);
        return false;
    }

    public void ShowErrorMsgText (int errorId){
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(errorId);
    }

    public void HideErrorMsgText(){
        errorText.setVisibility(View.GONE);
    }
    
    public void ShowWaiting(int reason) {
        waitingText.setText(reason);
        waitingLayout.setVisibility(View.VISIBLE);
    }
    public void HideWaiting() {
        waitingLayout.setVisibility(View.GONE);
    }
    
    /**
     * Created with this activity at construction, before onCreate runs.
     */
    public  Handler messageHandler = new ForgetPasswdCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forget_passwd);
        context = this;

        initViews();
    }
}
