/*
 * Robolectric tests of LoadActivity, the splash, through the intent that load returns. They cover
 * what it hands to MainActivity in the videos extra, and how it falls back when the key, the
 * trending answer or the channel list fails. Files under data are deleted or rewritten before load
 * so the server answers differently. The offline case builds the splash directly and checks that
 * no request reaches the server.
 */
package com.velvania.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvania.videos.common.entity.VideoModel;
import com.velvania.videos.main.LoadActivity;
import com.velvania.videos.main.MainActivity;
import com.velvania.videos.network.YoutubeConfigs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashTest extends AppTest {
    /**
     * Ids the splash hands over when it falls back to the local trending list.
     */
    private static final List<String> LOCAL_TRENDING = Arrays.asList("studio01", "studio02", "studio03");

    /**
     * Decodes the videos extra with Gson; an intent without that extra gives null and the loop
     * throws.
     */
    private static List<String> ids(Intent intent) {
        List<String> ids = new ArrayList<>();
        List<VideoModel> videos = new Gson().fromJson(intent.getStringExtra("videos"), new TypeToken<List<VideoModel>>() {
        }.getType());
        for (VideoModel video : videos) ids.add(video.getId());
        return ids;
    }

    @Test
    public void handsHotVideosThenPrimeChannelThenOthersToMain() {
        Intent main = load(new Intent());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        List<String> ids = ids(main);
        // Hot videos come first, then the prime channel's from studio01 on; studio04 appears in
        // both parts, so duplicates are kept, and 15 ids arrive in all.
        assertEquals(Arrays.asList("kitchen01", "travel02", "studio04", "studio09",
                "studio01", "studio02", "studio03", "studio04", "studio05"), ids.subList(0, 9));
        assertEquals(15, ids.size());
    }

    @Test
    public void rejectedKeyIsReplacedByThePublishersKey() {
        Intent main = load(new Intent());
        // The developer key is swapped for the one in the publisher's key file, and the hot list
        // still loads with it.
        assertEquals("stand-in-key-2", YoutubeConfigs.DEVELOPER_KEY);
        assertEquals("kitchen01", ids(main).get(0));
    }

    @Test
    public void emptyOrSameKeyFallsBackToLocalTrending() throws IOException {
        // Neither an empty key nor a key equal to the current one is taken; both end in the local
        // list.
        write("publisher/key.json", "{\"data\": \"\"}");
        assertEquals(LOCAL_TRENDING, ids(load(new Intent())));
        write("publisher/key.json", "{\"data\": \"" + YoutubeConfigs.DEVELOPER_KEY + "\"}");
        assertEquals(LOCAL_TRENDING, ids(load(new Intent())));
    }

    @Test
    public void failedAnswersFallBackToLocalTrendingThenToAToast() throws IOException {
        Files.delete(data.resolve("publisher/trending.json"));
        assertEquals(LOCAL_TRENDING, ids(load(new Intent())));

        Files.delete(data.resolve("publisher/local_trending.json"));
        // With neither list, load gives null and the splash shows the server error toast.
        assertNull(load(new Intent()));
        assertEquals("Server error, please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyListOrNoChannelListRestartsTheSplash() throws IOException {
        // A channel list of null sends the splash to itself again, as does an empty local list
        // once the trending file is gone.
        write("publisher/channels.json", "{\"data\": null}");
        assertEquals(LoadActivity.class.getName(), load(new Intent()).getComponent().getClassName());

        Files.delete(data.resolve("publisher/trending.json"));
        write("publisher/local_trending.json", "{\"items\": []}");
        assertEquals(LoadActivity.class.getName(), load(new Intent()).getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheNetworkErrorAndMakesNoRequest() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash hides its progress view, shows the network message,
        // ignores back and makes no request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.findViewById(R.id.progress_view_splash).getVisibility());
        assertTrue(texts(splash.getWindow().getDecorView()).contains("No network connection"));
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertEquals(0, server.requests.get());
    }

    @Test
    public void notificationExtrasReachMainWhichOpensThem() {
        Intent intent = load(new Intent().putExtra("video_id", "studio07").putExtra("app_id", "com.example.game"));
        MainActivity main = open(MainActivity.class, intent);
        // The app_id extra opens a market link first; the watch screen for video_id is started
        // after it.
        assertEquals("market://details?id=com.example.game", shadowOf(main).getNextStartedActivity().getDataString());
        Intent watch = shadowOf(main).getNextStartedActivity();
        assertEquals("studio07", ((VideoModel) watch.getSerializableExtra("videoInfo")).getId());
    }
}
