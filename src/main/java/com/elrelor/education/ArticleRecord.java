/*
 * Plain mutable holder for a head path, user name, password and email.
 */
package com.elrelor.education;

public class ArticleRecord {
	public String headPath;
	public String userName;
	public String password;
	public String email;
}
