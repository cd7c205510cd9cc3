/*
 * Wraps one mutable result string, which is null until assigned.
 */
package com.elrelor.education;

public class ResultHolder {
	/**
	 * result text
	 */
	public String text;
}
