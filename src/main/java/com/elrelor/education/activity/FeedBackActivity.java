/*
 * Collects feedback text and sends it with FeedBackSendTask; an empty field only shows a hint
 * instead. Clicks reach handleAction through FeedBackClickListener. onCreate wires the views
 * before loadUserInfo reads the stored user id and account. The static waiting-overlay methods act
 * on the views of the last instance that ran initViews.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.education.R;

public class FeedBackActivity extends Activity {
    private static final int ACTION_FINISH = 0;
    private static final int ACTION_SUBMIT = 1;
    Context context = null;
    SharedPreferences prefs = null;
    long userId = -1;
    String account;
    private ImageView backButton;
    private TextView titleText;
    EditText feedbackInput;
    TextView submitButton;
    /**
     * Static, so other classes can call ShowWaiting and HideWaiting without an instance; these
     * work only after initViews has run.
     */
    private static RelativeLayout waitingLayout;
    private static TextView waitingText;
    static TextView hintText;
    private String feedbackText = "";

    public static void HideWaiting() {
        waitingLayout.setVisibility(View.GONE);
    }

    /**
     * Takes the text to show directly, unlike the resource-id variants in the other screens.
     */
    public static void ShowWaiting(String reason) {
        waitingText.setText(reason);
        waitingLayout.setVisibility(View.VISIBLE);
    }

    final void handleAction(int action) {
        switch (action) {
            case ACTION_FINISH:
                finish();
                break;

            case ACTION_SUBMIT:
                feedbackText = feedbackInput.getText().toString();

                // Only the exact empty string is rejected; whitespace-only text such as "  " still
                // reaches FeedBackSendTask.
                if(feedbackText.equals("")) {
                    hintText.setText("反馈信息为空，请填写反馈信息……");
                } else {
                    new FeedBackSendTask(FeedBackActivity.this).execute(feedbackText);
                }
                break;

            default:
                break;
        }
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.titlebar_text);
        backButton = (ImageView) findViewById(R.id.back_button);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.string_feedback));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FeedBackClickListener(this, ACTION_FINISH));
        waitingText = (TextView) findViewById(R.id.waiting_text);
        waitingLayout = (RelativeLayout) findViewById(R.id.waiting_layout);
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        submitButton = (TextView) findViewById(R.id.submit_text);
        hintText = (TextView) findViewById(R.id.hint_text);
        submitButton.setOnClickListener(new FeedBackClickListener(this, ACTION_SUBMIT));
    }

    /**
     * Falls back to -1 and an empty account when user_info lacks the keys; the account is read
     * under the key acount.
     */
    private void loadUserInfo() {
        prefs = this.getSharedPreferences(
                "user_info", Context.MODE_PRIVATE);
        userId = prefs.getLong("userid", -1L);
        account = prefs.getString("acount", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);
        context = this;
        initViews();
        // Runs after initViews, so the user fields are still unset while the views are wired.
        loadUserInfo();
    }
}
