/*
 * A video as Gson reads it from a list item: an id string and a snippet. It is Serializable so
 * MainActivity can put it in the Intent that starts WatchingActivity. The setters let fragments
 * and notification handling build one by hand.
 */
package com.velvania.videos.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoModel implements Serializable {

	@SerializedName("id")
	private String id;
	@SerializedName("snippet")
	private SnippetVideo snippet;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SnippetVideo getSnippet() {
		return snippet;
	}

	public void setSnippet(SnippetVideo snippet) {
		this.snippet = snippet;
	}

}
