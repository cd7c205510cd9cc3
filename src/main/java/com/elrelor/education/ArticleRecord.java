package com.elrelor.education;

public class ArticleRecord {
	public String title;
	public String summary;
	public String coverUrl;
	public String contentUrl;
}
