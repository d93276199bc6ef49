/*
 * A video thumbnail's url as Gson reads it. It is Serializable and has no setter.
 */
package com.velvania.videos.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThumbnailVideo implements Serializable {

	@SerializedName("url")
	private String url;

	public String getUrl() {
		return url;
	}

}
