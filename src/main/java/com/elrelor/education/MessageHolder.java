/*
 * Wraps one mutable message string, which is null until assigned.
 */
package com.elrelor.education;

public class MessageHolder {
	/**
	 * message
	 */
	public String text;
}
