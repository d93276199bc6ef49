/*
 * Gson target for a channel list: the JSON "items" array mapped to ChannelModel. data is null when
 * "items" is absent.
 */
package com.velvania.videos.network.g_channels_info;

import com.google.gson.annotations.SerializedName;
import com.velvania.videos.common.entity.ChannelModel;

import java.util.List;

public class ChannelInfoResponse {

    @SerializedName("items")
    private List<ChannelModel> data;

    public List<ChannelModel> getData() {
        return data;
    }
}
