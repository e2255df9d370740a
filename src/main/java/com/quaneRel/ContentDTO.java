/*
 * Plain holder of five string fields set one by one through setters; of these, only the name and
 * the URL have getters.
 */
package com.quaneRel;

/** One video listed by the content server, as MyService reads it. */
public class ContentDTO {
	String content_id;
	String content_name;
	String content_category;
	String url;
	String type;

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public void setContent_category(String content_category) {
		this.content_category = content_category;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setType(String type) {
		this.type = type;
	}
}
