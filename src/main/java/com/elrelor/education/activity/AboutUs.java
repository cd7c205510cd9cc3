/*
 * Shows a static about screen with a title bar whose title text and back button are made visible.
 * The back button's listener reports ACTION_FINISH to handleAction, which closes the activity.
 * onCreate must drop the window title before setContentView, and then wire the views.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelor.education.R;

public class AboutUs extends Activity {
    private static final int ACTION_FINISH = 0;
    private TextView titleText;
    private ImageView backButton;


    private void initViews() {
        titleText = (TextView) findViewById(R.id.titlebar_text);
        titleText.setText(getResources().getString(R.string.string_about));
        titleText.setVisibility(View.VISIBLE);

        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new AboutUsClickListener(this, ACTION_FINISH));
    }

    /**
     * Called by the click listener with its action code; any code other than 0 is ignored, so only
     * ACTION_FINISH closes the screen.
     */
    final void handleAction(int action) {
        switch (action) {
            case ACTION_FINISH:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        initViews();
    }
}
