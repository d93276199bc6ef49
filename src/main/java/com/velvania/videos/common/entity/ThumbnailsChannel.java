/*
 * Gson model of a channel's thumbnail set with default, medium and high sizes. Each field stays
 * null when its key is absent from the JSON.
 */
package com.velvania.videos.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThumbnailsChannel implements Serializable {

	/**
	 * "default" is a Java keyword, so the field is named mDefault and mapped back to the JSON key
	 * here.
	 */
	@SerializedName("default")
	private ThumbnailChannel mDefault;
	@SerializedName("medium")
	private ThumbnailChannel medium;
	@SerializedName("high")
	private ThumbnailChannel high;

	public ThumbnailChannel getmDefault() {
		return mDefault;
	}

	public void setmDefault(ThumbnailChannel mDefault) {
		this.mDefault = mDefault;
	}

	public ThumbnailChannel getMedium() {
		return medium;
	}

	public void setMedium(ThumbnailChannel medium) {
		this.medium = medium;
	}

	public ThumbnailChannel getHigh() {
		return high;
	}

	public void setHigh(ThumbnailChannel high) {
		this.high = high;
	}

}
