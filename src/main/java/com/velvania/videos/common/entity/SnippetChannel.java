/*
 * Channel snippet with title and thumbnails, read by Gson from the "title" and "thumbnails" keys.
 * It has no setters, so only Gson fills it.
 */
package com.velvania.videos.common.entity;

import com.google.gson.annotations.SerializedName;

public class SnippetChannel {

	@SerializedName("title")
	private String title;
	@SerializedName("thumbnails")
	private ThumbnailsChannel thumbnails;

	public String getTitle() {
		return title;
	}

	public ThumbnailsChannel getThumbnails() {
		return thumbnails;
	}

}
