/*
 * Video snippet holding a title, publishedAt kept as the JSON's string, and thumbnails. It is
 * Serializable because the VideoModel that holds it travels in an Intent extra. MainActivity also
 * builds an empty one for notification launches.
 */
package com.velvania.videos.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SnippetVideo implements Serializable {

	@SerializedName("title")
	private String title;
	@SerializedName("publishedAt")
	private String publishedAt;
	@SerializedName("thumbnails")
	private ThumbnailsVideo thumbnails;

	public String getTitle() {
		return title;
	}

	public String getPublishedAt() {
		return publishedAt;
	}

	public ThumbnailsVideo getThumbnails() {
		return thumbnails;
	}

}
