/*
 * Plays a YouTube video and shows suggested videos in a list below the player. onCreate reads the
 * VideoModel extra, starts the player, and 500 ms later fetches suggestions. Either the search
 * result or a fallback list parsed from another extra becomes a new SuggestAdapter. Tapping a row
 * loads that video, fetches fresh suggestions and scrolls to the top. The videos field is shared
 * between the fetch callbacks and the click handler. Interstitial ads are shown when back is
 * pressed and on about one in three taps.
 */
package com.velvania.videos.module.watch;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.ads.UnityAds;
import com.velvania.videos.R;
import com.velvania.videos.common.constant.ConstantValue;
import com.velvania.videos.common.constant.IntentExtra;
import com.velvania.videos.common.entity.IdSearch;
import com.velvania.videos.common.entity.SearchModel;
import com.velvania.videos.common.entity.VideoModel;
import com.velvania.videos.module.base.RecyclerItemClickListener;
import com.velvania.videos.network.NetworkManager;
import com.velvania.videos.network.YoutubeConfigs;
import com.velvania.videos.network.g_search_video.SearchVideoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatchingActivity extends YouTubeFailureRecoveryActivity implements RecyclerItemClickListener {
    /**
     * Sensor portrait allows both upright and upside-down portrait, but never landscape.
     */
    private static final int PORTRAIT_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

    private VideoModel videoModel;
    private YouTubePlayerView playerView;
    private TextView tvTitle;
    private NestedScrollView nestedScrollView;
    private RecyclerView recyclerView;
    private SuggestAdapter adapter;
    private List<SearchModel> videos;
    /**
     * Set by onBackPressed so that the delayed first fetch is skipped if the user has already
     * left.
     */
    private boolean isFinish = false;
    /**
     * Stays null when ads are disabled, and the ad methods check for this.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watching);
        initView();
        if (ConstantValue.SHOW_ADS) {
            initInterstitial();
        }
    }

    private void initView() {
        playerView = (YouTubePlayerView) findViewById(R.id.player_watch);
        tvTitle = (TextView) findViewById(R.id.titleWatch_textview);
        recyclerView = (RecyclerView) findViewById(R.id.suggest_recyclerView);
        nestedScrollView = (NestedScrollView) findViewById(R.id.watch_scroll);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list scrolls with the outer NestedScrollView, so newVideo only needs to scroll that
        // view to show the player again.
        recyclerView.setNestedScrollingEnabled(false);
        videoModel = (VideoModel) getIntent().getSerializableExtra(IntentExtra.PUT_TAG_VIDEO_INFO);
        // When the extra is missing, an empty model stands in, and its id is what the player and
        // the first fetch receive.
        if (videoModel == null) {
            videoModel = new VideoModel();
        } else {
            String title = videoModel.getSnippet().getTitle();
            if (title != null && !title.isEmpty()) {
                tvTitle.setText(title);
            }
        }
        // This activity is the listener, so onInitializationSuccess receives the player when it is
        // ready.
        playerView.initialize(YoutubeConfigs.DEVELOPER_KEY, this);
        // Suggestions are fetched once, 500 ms later, on the timer's thread, which then ends. The
        // fetch is skipped if back was already pressed.
        Timer timerNewVideo = new Timer();
        timerNewVideo.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the timer thread once this single run finishes.
                timerNewVideo.cancel();
                if (!isFinish) {
                    getSuggestVideos(videoModel.getId());
                }
            }
        }, 500L);
    }


    @Override
    public void onBackPressed() {
        // The flag is set before the activity finishes so that a fetch still pending sees it.
        isFinish = true;
        if (ConstantValue.SHOW_ADS) {
            showInterstitial();
        }
        super.onBackPressed();
        // Replaces the default exit animation: no enter animation, and the right_out animation for
        // this screen.
        overridePendingTransition(0, R.anim.right_out);
    }

    @Override
    protected void onResume() {
        // The player resumes only after it has been initialized; before the first
        // onInitializationSuccess, player is still null.
        if (player != null) {
            player.play();
        }
        super.onResume();
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return playerView;
    }

    /**
     * Stays null until initialization succeeds, and newVideo uses this to decide whether to
     * initialize again.
     */
    private YouTubePlayer player;
    YouTubePlayer.PlaybackEventListener mPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onBuffering(boolean b) {
            // Called whenever buffering starts or stops, which hides the system bars again if they
            // have come back.
            hideSystemUI();
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onPlaying() {

        }

        @Override
        public void onSeekTo(int i) {

        }

        @Override
        public void onStopped() {

        }
    };

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // Landscape forces fullscreen, and the custom layout flag leaves the fullscreen layout to
        // this activity. The orientation is held at portrait.
        this.player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        int flag = this.player.getFullscreenControlFlags();
        setRequestedOrientation(PORTRAIT_ORIENTATION);
        flag |= YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT;

        this.player.setFullscreenControlFlags(flag);
        this.player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        this.player.setPlaybackEventListener(mPlaybackEventListener);
        // A restored player keeps playing its own video, so only a fresh start loads the model's
        // id.
        if (!wasRestored) {
            this.player.loadVideo(videoModel.getId());
        }
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // nextInt(3) returns 0, 1 or 2. Only 1 shows an ad, so about one tap in three does. The
        // other taps request a new interstitial if the current one has not loaded.
        int randomInt = new Random().nextInt(3);
        if (randomInt == 1) {
            showInterstitial();
        } else {
            if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
                initInterstitial();
            }
        }
        // Any exception while switching videos shows a toast and closes the screen.
        try {
            newVideo(position);
        } catch (Exception e) {
            Toast.makeText(this, "Can't play video, please try again", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void newVideo(int position) {
        // When the player is not ready, the tap only starts initialization again and the tapped
        // position is dropped.
        if (player == null) {
            YouTubePlayer.Provider youTubePlayerProvider = getYouTubePlayerProvider();
            youTubePlayerProvider.initialize(YoutubeConfigs.DEVELOPER_KEY, this);
        } else {
            // position indexes videos, the same list the current adapter was built from.
            SearchModel video = videos.get(position);
            if (video == null) {
                return;
            }
            String id = video.getId().getVideoId();
            player.loadVideo(id);
            String title = video.getSnippet().getTitle();
            if (title != null && !title.isEmpty()) {
                tvTitle.setText(title);
            }
            // The new video's suggestions replace the adapter once they arrive.
            getSuggestVideos(id);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Animates the scroll from the current offset to 0 over 500 ms. From 1200 px, for
                // example, each frame moves the view closer to the top until it reaches 0.
                ValueAnimator va = ValueAnimator.ofInt(nestedScrollView.getScrollY(), 0);
                va.setDuration(500);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int scrollTo = (Integer) animation.getAnimatedValue();
                        nestedScrollView.scrollTo(0, scrollTo);
                    }
                });
                va.start();
            } else {
                nestedScrollView.smoothScrollTo(0, 0);
            }
        }

    }

    public void getSuggestVideos(String videoId) {
        NetworkManager.searchSuggestVideo(new Callback<SearchVideoResponse>() {
            @Override
            public void onResponse(Call<SearchVideoResponse> call, Response<SearchVideoResponse> response) {
                // A null body throws here. A null data list makes unmodifiableList throw inside
                // updateData. Both cases fall back to the list passed in the intent.
                try {
                    videos = response.body().getData();
                    updateData();
                } catch (NullPointerException e) {
                    videos = getTrendingData();
                    updateData();
                }
            }

            @Override
            public void onFailure(Call<SearchVideoResponse> call, Throwable t) {
                // A network failure uses the same fallback list, so the screen still shows rows.
                videos = getTrendingData();
                updateData();
            }
        }, "snippet", videoId, "video", 10, YoutubeConfigs.DEVELOPER_KEY);
    }

    private void updateData() {
        // A new adapter is built for each result. The read-only wrapper stops the adapter from
        // changing the list that newVideo indexes.
        adapter = new SuggestAdapter(this, Collections.unmodifiableList(videos), this);
        recyclerView.setAdapter(adapter);
    }

    private void showInterstitial() {
        // The interstitial is shown only after it has loaded. show is posted to a Handler on the
        // calling thread's looper, so it runs after the current callback returns.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            Handler mainHandler = new Handler();

            Runnable myRunnable = new Runnable() {
                public void run() {
                    mInterstitialAd.show();
                }
            };

            // Start show ads
            mainHandler.post(myRunnable);
        }
        // The Unity video placement is shown whenever it is ready, separately from the AdMob check
        // above.
        if (UnityAds.isReady("video")) UnityAds.show(this, "video");
    }

    private void initInterstitial() {
        // Each call creates a new InterstitialAd and replaces the field, so only the most recent
        // request can be shown.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(ConstantValue.TEST_DEVICE).build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_fullscreen));
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void startActivity(Intent intent) {
        // An intent whose string form contains the YouTube package name is ignored, so the player
        // cannot open the external YouTube app.
        if (!intent.toString().contains("com.google.android.youtube")) {
            super.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        final int flag = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar

        getWindow().getDecorView().setSystemUiVisibility(flag);
    }


    /**
     * Converts the "videos" JSON extra into SearchModel rows. A missing extra yields an empty
     * list.
     */
    private List<SearchModel> getTrendingData() {
        // Starts empty, so a missing extra gives an empty result instead of null.
        List<VideoModel> data = new ArrayList<>();
        String json = getIntent().getStringExtra(IntentExtra.PUT_TAG_LIST_VIDEOS);
        if (json != null) {
            data = new Gson().fromJson(json, new TypeToken<ArrayList<VideoModel>>() {
            }.getType());
        }
        return toSearchModels(data);
    }

    /**
     * Each video as a search row, the form that SuggestAdapter lists.
     */
    public static List<SearchModel> toSearchModels(List<VideoModel> data) {
        List<SearchModel> videoDatas = new ArrayList<>();
        for (VideoModel videoModel : data) {
            SearchModel videoData = new SearchModel();
            IdSearch idSearch = new IdSearch();
            // Only the id and the snippet are copied. The id goes into IdSearch.videoId, where
            // newVideo reads it back.
            idSearch.setVideoId(videoModel.getId());
            videoData.setId(idSearch);
            videoData.setSnippet(videoModel.getSnippet());
            videoDatas.add(videoData);
        }
        return videoDatas;
    }
}
