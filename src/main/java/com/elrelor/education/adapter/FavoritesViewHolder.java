/*
 * Caches one favorites row's child views as the row's tag, so getView skips repeated lookups.
 */
package com.elrelor.education.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FavoritesViewHolder {
	LinearLayout container;
	ImageView thumbnail;
	TextView deleteButton;
	TextView titleText;
}
