/*
 * Plain mutable holder for a user's id, head file name, email, birthday, name and city.
 */
package com.elrelor.education;

public class DownloadRecord {
	public String headFileName;
	public long userId;
	public String email;
	public String birthday;
	public String userName; 
	public String city; 
}
