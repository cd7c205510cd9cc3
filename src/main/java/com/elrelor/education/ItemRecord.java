package com.elrelor.education;

public class ItemRecord {
	public String description;
	public int count;
	public String name;  
    public String detail;
}
