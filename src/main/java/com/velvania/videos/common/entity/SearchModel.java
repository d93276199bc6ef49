/*
 * One search result as Gson reads it: an id object that wraps the videoId, and the video snippet.
 * VideosInChannelFragment turns each one into a VideoModel when it is tapped.
 */
package com.velvania.videos.common.entity;

import com.google.gson.annotations.SerializedName;

public class SearchModel {

	@SerializedName("id")
	private IdSearch id;
	@SerializedName("snippet")
	private SnippetVideo snippet;

	public IdSearch getId() {
		return id;
	}

	public void setId(IdSearch id) {
		this.id = id;
	}

	public SnippetVideo getSnippet() {
		return snippet;
	}

	public void setSnippet(SnippetVideo snippet) {
		this.snippet = snippet;
	}

}
