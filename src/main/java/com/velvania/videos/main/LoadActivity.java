/*
 * Splash screen that assembles the startup video list and hands it to MainActivity as JSON. When
 * online, it chains asynchronous Retrofit callbacks: fetch a trending id string, fetch info for
 * those ids, then fetch a channel list and send one search per channel, joining the results once
 * every channel request has answered. A missing info body triggers one key swap and retry. Other
 * failures fall back to a locally served trending list, and failure there closes the activity with
 * a toast. The fields videos, hotVideos, count and numberChannels are shared across these
 * callbacks.
 */
package com.velvania.videos.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.velvania.videos.R;
import com.velvania.videos.common.constant.ConstantValue;
import com.velvania.videos.common.constant.IntentExtra;
import com.velvania.videos.common.entity.SearchModel;
import com.velvania.videos.common.entity.VideoModel;
import com.velvania.videos.common.utils.Utils;
import com.velvania.videos.network.NetworkManager;
import com.velvania.videos.network.YoutubeConfigs;
import com.velvania.videos.network.g_github_data.GitDataResponse;
import com.velvania.videos.network.g_search_video.SearchVideoResponse;
import com.velvania.videos.network.g_video_info.VideoInfoResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadActivity extends AppCompatActivity {
    /**
     * Final list sent to MainActivity. Channel results are added here, and getLocalData replaces
     * it wholesale.
     */
    List<VideoModel> videos = new ArrayList<>();
    /**
     * Videos fetched for the trending id string; they are put at the front of videos only after
     * every channel search has finished.
     */
    List<VideoModel> hotVideos = new ArrayList<>();
    private String videoId;
    private String appId;
    /**
     * Counts finished channel searches, successes and failures alike; compared with numberChannels
     * to spot the last one.
     */
    private int count = 0;
    /**
     * Kept so changeKeyYoutube can rerun getData with the same ids after swapping the key.
     */
    private String videoIds = "";
    private final String primeChannel = "UCvlE5gTbOvjiolFlEm-c_Ow";
    private int numberChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        // The listener is null, so the outcome of ad initialization is not observed here.
        UnityAds.initialize(this, getString(R.string.unityId), (IUnityAdsInitializationListener) null);
        boolean isConnected = Utils.isInternetAvailable(this);
        // Offline: the progress view is hidden and an indefinite snackbar is shown. No request is
        // made, so the screen stays as is.
        if (!isConnected) {
            View parentLayout = findViewById(R.id.progress_view_splash);
            parentLayout.setVisibility(View.GONE);
            Snackbar.make(parentLayout, getString(R.string.network_error), Snackbar.LENGTH_INDEFINITE).show();
        } else {
            getDataFromGit();
            // Notification extras are read only when online, so videoId and appId may be null when
            // startWithData forwards them.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                videoId = bundle.getString(IntentExtra.PUT_TAG_NOTIFICATION);
                appId = bundle.getString(IntentExtra.NOTIFICATION_APP_ID);
            }
        }
    }

    /**
     * Empty override: the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void getDataFromGit() {
        NetworkManager.getVideosIdTrending(new Callback<GitDataResponse>() {
            @Override
            public void onResponse(Call<GitDataResponse> call, Response<GitDataResponse> response) {
                try {
                    // A null body throws here and is caught below, falling back to local data.
                    videoIds = response.body().getData();
                    // A "showAds=true" token anywhere in the string turns ads on app-wide. The
                    // whole string, token included, is still passed to getData as the id list.
                    if (videoIds.contains("showAds=true")) {
                        ConstantValue.SHOW_ADS = true;
                    }
                    getData(videoIds);
                } catch (NullPointerException e) {
                    getLocalData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GitDataResponse> call, Throwable t) {
                getLocalData();
            }
        });
    }

    private void getChannelsIdFromGit() {
        NetworkManager.getListChannels(new Callback<GitDataResponse>() {
            @Override
            public void onResponse(Call<GitDataResponse> call, Response<GitDataResponse> response) {
                try {
                    String channels = response.body().getData();
                    if (channels != null) {
                        // Example: "a, b,c" splits and trims into three ids, so three searches run
                        // and numberChannels is 3. An empty string still yields one element and
                        // one search.
                        String[] listChannelsId = channels.split(",");
                        // Set before any search is sent, so the completion check in
                        // getVideosInChannel has its target.
                        numberChannels = listChannelsId.length;
                        for (int i = 0; i < numberChannels; i++) {
                            getVideosInChannel(listChannelsId[i].trim());
                        }
                    } else {
                        startWithData();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    startWithData();
                }
            }

            @Override
            public void onFailure(Call<GitDataResponse> call, Throwable t) {
                startWithData();
            }
        });
    }

    private synchronized void getVideosInChannel(String channelId) {
        // Passes 5 for primeChannel and 3 for any other channel in the same argument slot.
        NetworkManager.getVideosInChannelById(new Callback<SearchVideoResponse>() {
            @Override
            public void onResponse(Call<SearchVideoResponse> call, Response<SearchVideoResponse> response) {
                SearchVideoResponse searchVideoResponse = response.body();
                if (searchVideoResponse != null) {
                    List<SearchModel> listModel = searchVideoResponse.getData();
                    List<VideoModel> listVideo = new ArrayList<>();
                    for (SearchModel model : listModel) {
                        VideoModel videoModel = new VideoModel();
                        videoModel.setId(model.getId().getVideoId());
                        videoModel.setSnippet(model.getSnippet());
                        listVideo.add(videoModel);
                    }
                    // The prime channel's results go to the front, ahead of channels that answered
                    // earlier; other channels append in arrival order.
                    if (channelId.equals(primeChannel)) {
                        videos.addAll(0, listVideo);
                    } else {
                        videos.addAll(listVideo);
                    }
                }
                // Both callbacks count, so a failed channel cannot stall startup; only the call
                // that brings count to numberChannels continues.
                count++;
                if (count == numberChannels) {
                    // Final order: hot videos, then the prime channel's batch, then the other
                    // channels.
                    videos.addAll(0, hotVideos);
                    startWithData();
                }
            }

            @Override
            public void onFailure(Call<SearchVideoResponse> call, Throwable t) {
                count++;
                if (count == numberChannels) {
                    videos.addAll(0, hotVideos);
                    startWithData();
                }
            }
        }, "snippet", channelId, "", "video", "date", channelId.equals(primeChannel) ? 5 : 3, YoutubeConfigs.DEVELOPER_KEY);
    }

    private void getData(String videosId) {
        NetworkManager.getInfoVideoById(new Callback<VideoInfoResponse>() {
            @Override
            public void onResponse(Call<VideoInfoResponse> call, Response<VideoInfoResponse> response) {
                try {
                    // A null body is taken as a rejected developer key, so a new key is fetched
                    // instead of going straight to local data.
                    if (response.body() == null) {
                        changeKeyYoutube();
                    } else {
                        // Only on success does the channel stage begin.
                        hotVideos = response.body().getData();
                        getChannelsIdFromGit();
                    }
                } catch (NullPointerException e) {
                    getLocalData();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<VideoInfoResponse> call, Throwable t) {
                getLocalData();
            }
        }, "statistics,snippet,contentDetails", videosId, YoutubeConfigs.DEVELOPER_KEY);
    }

    private void changeKeyYoutube() {
        NetworkManager.getYoutubeKey(new Callback<GitDataResponse>() {
            @Override
            public void onResponse(Call<GitDataResponse> call, Response<GitDataResponse> response) {
                try {
                    String developerKey = response.body().getData();
                    if (developerKey == null || developerKey.isEmpty()) {
                        getLocalData();
                    } else if (!YoutubeConfigs.DEVELOPER_KEY.equals(developerKey)) {
                        YoutubeConfigs.DEVELOPER_KEY = developerKey;
                        getData(videoIds);
                    } else {
                        getLocalData();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    getLocalData();
                }
            }

            @Override
            public void onFailure(Call<GitDataResponse> call, Throwable t) {
                getLocalData();
            }
        });
    }

    private void getLocalData() {
        NetworkManager.getLocalTrending(new Callback<VideoInfoResponse>() {
            @Override
            public void onResponse(@NonNull Call<VideoInfoResponse> call, @NonNull Response<VideoInfoResponse> response) {
                try {
                    // Replaces any partial list, dropping hot and channel videos.
                    videos = response.body().getData();
                    startWithData();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    cantStartApp();
                }
            }

            @Override
            public void onFailure(@NonNull Call<VideoInfoResponse> call, @NonNull Throwable t) {
                cantStartApp();
            }
        });
    }

    /**
     * Shows a toast and closes the activity, with no retry.
     */
    private void cantStartApp() {
        Toast.makeText(this, "Server error, please try again!", Toast.LENGTH_LONG).show();
        finish();
    }

    private void startWithData() {
        // An empty list relaunches LoadActivity and finishes this one, restarting the whole chain.
        if (videos.isEmpty()) {
            startActivity(new Intent(LoadActivity.this, LoadActivity.class));
            finish();
            return;
        }
        // The videos go as one JSON string under PUT_TAG_LIST_VIDEOS, and the notification ids go
        // along with them, possibly null.
        String listVideos = new Gson().toJson(videos);
        Intent intent = new Intent(LoadActivity.this, MainActivity.class);
        intent.putExtra(IntentExtra.PUT_TAG_LIST_VIDEOS, listVideos);
        intent.putExtra(IntentExtra.PUT_TAG_NOTIFICATION, videoId);
        intent.putExtra(IntentExtra.NOTIFICATION_APP_ID, appId);
        startActivity(intent);
        finish();
    }
}
