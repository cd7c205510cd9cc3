/*
 * Names the userinfodb table and its columns for content-provider access; through BaseColumns it
 * also carries _ID and _COUNT. The private constructor keeps it a constants-only class.
 */
package com.elrelor.education;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns of user information
 */
public final class UserInfoColumns implements BaseColumns {
    private UserInfoColumns() {}
    
    public static final String tableName = "userinfodb";
    
    public static final String columnUserId = "userid";

    public static final String columnName = "name";

    public static final String columnHeadPic = "headpic";

    public static final String columnBirthday = "birthday";

    public static final String columnCity = "city";
    
    public static final String columnEmail = "email";
    
    
    public static final Uri contentUri = Uri.parse("content://com.elrelor.education.provider.education" + "/" + tableName);
}
