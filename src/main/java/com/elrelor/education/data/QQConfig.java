/*
 * Holds the QQ application id both as a string and as a number for the QQ login code.
 */
package com.elrelor.education.data;

public class QQConfig{
	
	final QQLoginManager owner;
	
	public final static String appIdString = "222222";
	public final static int appIdNumber = 222222;
	
	public QQConfig(QQLoginManager owner){
		this.owner = owner;
	}

}
