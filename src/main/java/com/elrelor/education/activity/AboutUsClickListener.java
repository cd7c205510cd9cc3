/*
 * Forwards a click on an about-us button to AboutUs.handleAction, passing the position index that
 * was fixed when the listener was built, so one class serves every button.
 */
package com.elrelor.education.activity;

import android.view.View;

/**
 * the listener of the buttons in the about us page
 * 
 */
public class AboutUsClickListener implements View.OnClickListener {
	final AboutUs aboutUs;
	private int position	=	-1;
	
	public AboutUsClickListener(AboutUs aboutUsActivity, int pos) {
		aboutUs = aboutUsActivity;
		position	=	pos;
	}

	@Override
	public void onClick(View arg0) {
		aboutUs.handleAction(position);
	}
}
