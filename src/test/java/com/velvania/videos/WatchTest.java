/*
 * Robolectric tests of WatchingActivity: the video it plays, the related list, a tap that switches
 * videos, and the fallbacks when suggestions or the player fail. openFirstTrending opens
 * MainActivity and follows the intent that a tap on row 0 starts, so the watch screen gets the
 * same extras as in the app. YouTubePlayerView shows the loaded id in its only child TextView,
 * which playing reads.
 */
package com.velvania.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.videos.main.MainActivity;
import com.velvania.videos.module.watch.WatchingActivity;
import com.velvania.videos.network.YoutubeConfigs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class WatchTest extends AppTest {

    /** The watch screen as a tap on the first trending video opens it. */
    private WatchingActivity openFirstTrending() {
        MainActivity main = open(MainActivity.class, load(new Intent()));
        tapRow(main.findViewById(R.id.videos_recyclerView), 0);
        return open(WatchingActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static RecyclerView suggestions(WatchingActivity watch) {
        RecyclerView suggestions = watch.findViewById(R.id.suggest_recyclerView);
        waitFor(() -> suggestions.getAdapter() != null);
        shadowOf(watch.getMainLooper()).idle();
        return suggestions;
    }

    private static String playing(WatchingActivity watch) {
        return ((TextView) ((ViewGroup) watch.findViewById(R.id.player_watch)).getChildAt(0)).getText().toString();
    }

    @Test
    public void playsTheVideoListsRelatedOnesAndPlaysATappedOne() {
        WatchingActivity watch = openFirstTrending();
        assertEquals("kitchen01", playing(watch));
        assertEquals("Kitchen story 1", ((TextView) watch.findViewById(R.id.titleWatch_textview)).getText().toString());
        RecyclerView suggestions = suggestions(watch);
        // Ten suggestions, none of them the video that is playing.
        assertEquals(10, suggestions.getAdapter().getItemCount());
        assertFalse(texts(suggestions).contains("Kitchen story 1"));

        NestedScrollView scroll = watch.findViewById(R.id.watch_scroll);
        // Scrolled down before the tap; after it the new video plays, its suggestions reload
        // without it and the scroll returns to the top.
        scroll.scrollTo(0, 300);
        tapRow(suggestions, 0);
        assertEquals("studio01", playing(watch));
        assertEquals("Studio session 1", ((TextView) watch.findViewById(R.id.titleWatch_textview)).getText().toString());
        waitFor(() -> suggestions.getAdapter().getItemCount() > 0 && !texts(suggestions).contains("Studio session 1")
                && scroll.getScrollY() == 0);

        watch.onBackPressed();
        assertTrue(watch.isFinishing());
        // Back finishes the screen with right_out as its exit animation.
        assertEquals(R.anim.right_out, shadowOf(watch).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void failedSuggestionsFallBackToTheHandedOverList() throws IOException {
        WatchingActivity watch = openFirstTrending();
        // Emptying the key list before suggestions() waits makes the related request fail, so the
        // list shows the 15 handed-over videos, the playing one included.
        write("api_keys.txt", "");
        RecyclerView suggestions = suggestions(watch);
        assertEquals(15, suggestions.getAdapter().getItemCount());
        assertEquals("Kitchen story 1", texts(suggestions).get(0));
    }

    @Test
    public void failedPlayerStartIsReported() {
        // An empty key makes the player fail with DEVELOPER_KEY_INVALID, whose name ends the
        // toast.
        YoutubeConfigs.DEVELOPER_KEY = "";
        open(WatchingActivity.class, new Intent());
        assertEquals("Can't start the player: DEVELOPER_KEY_INVALID", ShadowToast.getTextOfLatestToast());
    }
}
