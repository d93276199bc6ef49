package com.velvania.videos.network;

public class YoutubeConfigs {
    /**
     * LoadActivity replaces it with the publisher's current key when the API rejects it.
     */
    public static String DEVELOPER_KEY = "AIzaSy00000000000000000000000000000000";

    // Base addresses, settings so that another server can stand in for them.
    public static String YOUTUBE_API_URL = "https://www.googleapis.com/youtube/v3/";
    public static String PUBLISHER_DATA_URL = "https://example.com/ExamplePublisher/data/";
}
