/*
 * Channel item that Gson fills from a JSON object's "id" and "snippet" keys. It has getters only,
 * so only Gson sets its fields.
 */
package com.velvania.videos.common.entity;

import com.google.gson.annotations.SerializedName;

public class ChannelModel {

	@SerializedName("id")
	private String id;
	@SerializedName("snippet")
	private SnippetChannel snippet;

	public String getId() {
		return id;
	}

	public SnippetChannel getSnippet() {
		return snippet;
	}

}
