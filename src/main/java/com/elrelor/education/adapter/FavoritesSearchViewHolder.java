/*
 * Holds package-visible references to one row's container layout, icon, title and subtitle views.
 */
package com.elrelor.education.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FavoritesSearchViewHolder {

	LinearLayout container;
	ImageView icon;
	TextView title;
	TextView subtitle;

}
