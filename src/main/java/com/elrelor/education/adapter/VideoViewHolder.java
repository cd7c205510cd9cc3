/*
 * Holds one video row's container and text views, kept as the row's tag so getView can reuse them.
 */
package com.elrelor.education.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class VideoViewHolder {
	public LinearLayout container;
	ImageView thumbnail;
	TextView typeText;
	TextView nameText;
	TextView objectText;
	TextView levelText;
}
