/*
 * Gson model of a video's thumbnail set in five sizes: default, medium, high, standard and maxres.
 * It is Serializable like its channel counterpart, and any size missing from the JSON is left
 * null.
 */
package com.velvania.videos.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThumbnailsVideo implements Serializable {

	/**
	 * The JSON key "default" cannot be a Java field name, so this annotation binds it to mDefault.
	 */
	@SerializedName("default")
	private ThumbnailVideo mDefault;
	@SerializedName("medium")
	private ThumbnailVideo medium;
	@SerializedName("high")
	private ThumbnailVideo high;
	@SerializedName("standard")
	private ThumbnailVideo standard;
	@SerializedName("maxres")
	private ThumbnailVideo maxres;

	public ThumbnailVideo getmDefault() {
		return mDefault;
	}

	public void setmDefault(ThumbnailVideo mDefault) {
		this.mDefault = mDefault;
	}

	public ThumbnailVideo getMedium() {
		return medium;
	}

	public void setMedium(ThumbnailVideo medium) {
		this.medium = medium;
	}

	public ThumbnailVideo getHigh() {
		return high;
	}

	public void setHigh(ThumbnailVideo high) {
		this.high = high;
	}

	public ThumbnailVideo getStandard() {
		return standard;
	}

	public void setStandard(ThumbnailVideo standard) {
		this.standard = standard;
	}

	public ThumbnailVideo getMaxres() {
		return maxres;
	}

	public void setMaxres(ThumbnailVideo maxres) {
		this.maxres = maxres;
	}

}
