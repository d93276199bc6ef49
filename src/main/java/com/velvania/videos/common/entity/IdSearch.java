/*
 * Holds the videoId nested inside a search result's "id" object. Gson fills it, and callers read
 * it back.
 */
package com.velvania.videos.common.entity;

import com.google.gson.annotations.SerializedName;

public class IdSearch {

	@SerializedName("videoId")
	private String videoId;

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

}
