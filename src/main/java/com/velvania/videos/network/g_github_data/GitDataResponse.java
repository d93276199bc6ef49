package com.velvania.videos.network.g_github_data;

import com.google.gson.annotations.SerializedName;

/**
 * One of the publisher's data files: its text.
 */
public class GitDataResponse {

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
