/*
 * Gson target for a video list: the JSON "items" array mapped to VideoModel. data is null when
 * "items" is absent.
 */
package com.velvania.videos.network.g_video_info;

import com.google.gson.annotations.SerializedName;
import com.velvania.videos.common.entity.VideoModel;

import java.util.List;

public class VideoInfoResponse {

    @SerializedName("items")
    private List<VideoModel> data;

    public List<VideoModel> getData() {
        return data;
    }
}
