/*
 * Checks ad visibility against the publisher's trending file. With showAds in it, the banner and
 * the first row's native slot show, and a row tap first shows a progress view and starts the
 * player only later. Without it, both views are gone and a tap starts the player at once. Both
 * tests expect the row at position 1 to be travel02.
 */
package com.velvania.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.videos.common.entity.VideoModel;
import com.velvania.videos.main.MainActivity;

import org.junit.Test;

import java.io.IOException;

public class AdsTest extends AppTest {

    private static int slot(RecyclerView list) {
        // Returns the visibility of the native ad view in the row at position 0. That row must be
        // laid out, or the holder is null and this throws.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.admob_native_itemSuggest).getVisibility();
    }

    @Test
    public void showAdsTurnsOnBannerNativeSlotsAndAnInterstitialFirst() throws IOException {
        // Overwrites the copied trending file before load, so LoadActivity reads the flag from it.
        write("publisher/trending.json", "{\"data\": \"kitchen01,travel02,showAds=true\"}");
        MainActivity main = open(MainActivity.class, load(new Intent()));
        RecyclerView trending = main.findViewById(R.id.videos_recyclerView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.admob_banner_channel_fragment).getVisibility());
        assertEquals(View.VISIBLE, slot(trending));

        tapRow(trending, 1);
        // Just after the tap only the progress view shows, and no activity has been started yet.
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_progress).getVisibility());
        assertNull(shadowOf(main).peekNextStartedActivity());
        // waitFor pumps the main looper until the delayed start shows up.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The literal "videoInfo" must equal IntentExtra.PUT_TAG_VIDEO_INFO for the extra to be
        // found.
        assertEquals("travel02", ((VideoModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("videoInfo")).getId());
    }

    @Test
    public void withoutShowAdsNoAdViewShows() {
        // Nothing is written here, so the server's shipped trending file and AppTest's reset of
        // SHOW_ADS to false apply.
        MainActivity main = open(MainActivity.class, load(new Intent()));
        RecyclerView trending = main.findViewById(R.id.videos_recyclerView);
        assertEquals(View.GONE, main.findViewById(R.id.admob_banner_channel_fragment).getVisibility());
        assertEquals(View.GONE, slot(trending));
        tapRow(trending, 1);
        // No wait is needed, because without ads the tap starts the player straight away.
        assertEquals("travel02", ((VideoModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("videoInfo")).getId());
    }
}
