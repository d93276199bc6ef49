/*
 * String keys for Intent extras; PUT_TAG_NOTIFICATION's value is "video_id", which LoadActivity
 * reads as the notification's video id.
 */
package com.velvania.videos.common.constant;

public class IntentExtra {
    public final static String PUT_TAG_LIST_VIDEOS = "videos";
    public final static String PUT_TAG_VIDEO_INFO = "videoInfo";

    public final static String PUT_TAG_CHANNEL_ID = "channelId";
    public final static String PUT_TAG_NOTIFICATION = "video_id";
    public final static String NOTIFICATION_APP_ID = "app_id";

}
