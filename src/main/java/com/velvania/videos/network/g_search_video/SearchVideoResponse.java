/*
 * Gson target for one page of search results: the items as SearchModel plus the token that
 * VideosInChannelFragment sends back to fetch the following page.
 */
package com.velvania.videos.network.g_search_video;

import com.google.gson.annotations.SerializedName;
import com.velvania.videos.common.entity.SearchModel;

import java.util.List;

public class SearchVideoResponse {

    /**
     * Absent on the last page.
     */
    @SerializedName("nextPageToken")
    private String nextPageToken;
    /**
     * Null, not an empty list, when the body has no "items" key.
     */
    @SerializedName("items")
    private List<SearchModel> data;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<SearchModel> getData() {
        return data;
    }
}
