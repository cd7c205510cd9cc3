/*
 * Plain mutable holder for a version code, name, time and description.
 */
package com.elrelor.education;

public class ItemRecord {
	public String description;
	public int versionCode;
	public String versionName;  
    public String versionTime;
}
