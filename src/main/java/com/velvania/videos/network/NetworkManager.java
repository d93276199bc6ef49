/*
 * Static front over one Retrofit interface that is used against two base URLs. publisher() serves
 * the publisher's JSON files, and youtube() serves the YouTube Data API's videos, search and
 * channels endpoints. Each public method builds a fresh service from the current YoutubeConfigs
 * field, so a URL changed before a call takes effect at once. Every service shares one
 * OkHttpClient and its timeouts.
 */
package com.velvania.videos.network;

import android.os.Handler;
import android.os.Looper;

import com.velvania.videos.common.constant.ConstantValue;
import com.velvania.videos.network.g_channels_info.ChannelInfoResponse;
import com.velvania.videos.network.g_github_data.GitDataResponse;
import com.velvania.videos.network.g_search_video.SearchVideoResponse;
import com.velvania.videos.network.g_video_info.VideoInfoResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every request is queued and answers the caller's callback on the main thread.
 */
public class NetworkManager {

    /**
     * Both hosts share this interface. The {file} methods fit only the publisher base URL and the
     * rest fit only the YouTube one, so callers must pick the matching factory.
     */
    interface Api {
        /**
         * {file} is resolved relative to the base URL and is percent-encoded by Retrofit, so a
         * slash in it becomes %2F rather than a subfolder.
         */
        @GET("{file}")
        Call<GitDataResponse> getGitData(@Path("file") String file);

        /**
         * Same path as getGitData, but Gson maps the file straight to a video-list response.
         */
        @GET("{file}")
        Call<VideoInfoResponse> getLocalTrending(@Path("file") String file);

        /**
         * Same path again, mapped to a channel-list response.
         */
        @GET("{file}")
        Call<ChannelInfoResponse> getLocalChannel(@Path("file") String file);

        /**
         * ids is sent as a single query value, exactly as the caller gives it.
         */
        @GET("videos")
        Call<VideoInfoResponse> getInfoVideoById(@Query("part") String part, @Query("id") String ids, @Query("key") String key);

        /**
         * Retrofit leaves a null argument out of the query, while an empty pageToken is sent as an
         * empty value.
         */
        @GET("search")
        Call<SearchVideoResponse> getVideosInChannelById(@Query("part") String part, @Query("channelId") String channelId,
                                                         @Query("pageToken") String pageToken, @Query("type") String type,
                                                         @Query("order") String order, @Query("maxResults") int maxResults,
                                                         @Query("key") String key);

        @GET("search")
        Call<SearchVideoResponse> searchSuggestVideo(@Query("part") String part, @Query("relatedToVideoId") String relatedToVideoId,
                                                     @Query("type") String type, @Query("maxResults") int maxResults,
                                                     @Query("key") String key);

        @GET("channels")
        Call<ChannelInfoResponse> getInfoChannelsById(@Query("part") String part, @Query("id") String ids, @Query("key") String key);
    }

    /**
     * A single client for every service, so connections and threads are pooled across requests.
     * Both timeouts are ConstantValue.TIME_OUT_REQUEST seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(ConstantValue.TIME_OUT_REQUEST, TimeUnit.SECONDS)
            .readTimeout(ConstantValue.TIME_OUT_REQUEST, TimeUnit.SECONDS)
            .build();

    /**
     * The base URL must end in '/' or Retrofit.Builder throws. The service is rebuilt on every
     * call, not cached.
     */
    private static Api create(String baseUrl) {
        // The callback executor posts each result to a Handler on the main looper, which is what
        // lets callers touch views. Gson converts the bodies to the response classes.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Reads the URL field at each call, so a value set in YoutubeConfigs beforehand is used.
     */
    private static Api publisher() {
        return create(YoutubeConfigs.PUBLISHER_DATA_URL);
    }

    private static Api youtube() {
        return create(YoutubeConfigs.YOUTUBE_API_URL);
    }

    /**
     * trending.json, channels.json and key.json each come back as a GitDataResponse, whose data
     * text the caller interprets.
     */
    public static void getVideosIdTrending(Callback<GitDataResponse> callback) {
        publisher().getGitData("trending.json").enqueue(callback);
    }

    public static void getListChannels(Callback<GitDataResponse> callback) {
        publisher().getGitData("channels.json").enqueue(callback);
    }

    public static void getYoutubeKey(Callback<GitDataResponse> callback) {
        publisher().getGitData("key.json").enqueue(callback);
    }

    public static void getLocalTrending(Callback<VideoInfoResponse> callback) {
        publisher().getLocalTrending("local_trending.json").enqueue(callback);
    }

    public static void getLocalChannel(Callback<ChannelInfoResponse> callback) {
        publisher().getLocalChannel("local_channels.json").enqueue(callback);
    }

    /**
     * The key travels as a query parameter on each YouTube call.
     */
    public static void getInfoVideoById(Callback<VideoInfoResponse> callback, String part, String ids, String key) {
        youtube().getInfoVideoById(part, ids, key).enqueue(callback);
    }

    public static void getVideosInChannelById(Callback<SearchVideoResponse> callback, String part, String channelId, String pageToken,
                                              String type, String order, int maxResults, String key) {
        youtube().getVideosInChannelById(part, channelId, pageToken, type, order, maxResults, key).enqueue(callback);
    }

    public static void searchSuggestVideo(Callback<SearchVideoResponse> callback, String part, String relatedToVideoId,
                                          String type, int maxResults, String key) {
        youtube().searchSuggestVideo(part, relatedToVideoId, type, maxResults, key).enqueue(callback);
    }

    public static void getInfoChannelsById(Callback<ChannelInfoResponse> callback, String part, String ids, String key) {
        youtube().getInfoChannelsById(part, ids, key).enqueue(callback);
    }
}
