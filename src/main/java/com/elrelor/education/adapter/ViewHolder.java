/*
 * Caches one row's views in its tag so getView skips repeated findViewById lookups.
 */
package com.elrelor.education.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder {
	
	LinearLayout container;
	ImageView thumbnail;
	TextView title;
	TextView favButton;
	TextView extraText;
}
