/*
 * Names the readfiledb table and its columns for content-provider access; through BaseColumns it
 * also carries _ID and _COUNT. The private constructor keeps it a constants-only class.
 */
package com.elrelor.education;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns of read file
 */

public final class ReadFileColumns implements BaseColumns {
	private ReadFileColumns() {
	}

	public static final String tableName = "readfiledb";

	public static final String columnTitle = "title";

	public static final String columnSid = "sid";

	public static final String columnImage = "image";

	public static final String columnLink = "link";

	public static final String columnTime = "time";

	public static final String columnFavState = "favstate";

	public static final String columnMsgId = "msgid";

	/**
	 * The authority is written out literally rather than read from AppConfig.providerAuthority, so
	 * changing one requires changing the other.
	 */
	public static final Uri contentUri = Uri.parse("content://com.elrelor.education.provider.education"
			+ "/" + tableName);

	
}
