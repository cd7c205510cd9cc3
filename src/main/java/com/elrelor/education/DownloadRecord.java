package com.elrelor.education;

public class DownloadRecord {
	public String fileUrl;
	public long fileSize;
	public String updateTime;
	public String localPath;
	public String fileName; 
	public String md5; 
}
