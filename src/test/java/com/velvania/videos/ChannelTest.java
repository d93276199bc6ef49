/*
 * Robolectric tests of the Channels tab: the two-column channel grid, its fallback to a saved
 * list, the paged video list that a channel tap opens, and how a failed page is undone. Most tests
 * open MainActivity with the intent that load returns. They then idle the main looper so that rows
 * posted by the adapters are bound before the asserts read them. openChannels stores the activity
 * in main, which openVideosOfFirstChannel and the video test read afterwards, so it has to run
 * first.
 */
package com.velvania.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.videos.common.entity.VideoModel;
import com.velvania.videos.main.MainActivity;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelTest extends AppTest {

    /**
     * Set by openChannels and read afterwards by openVideosOfFirstChannel and the tests; null
     * until openChannels runs.
     */
    private MainActivity main;

    private RecyclerView openChannels() {
        main = open(MainActivity.class, load(new Intent()));
        RecyclerView channels = main.findViewById(R.id.channel_recyclerView);
        // The adapter is attached only once the channels have loaded; waiting first and then
        // idling the looper lets the rows be laid out.
        waitFor(() -> channels.getAdapter() != null);
        shadowOf(main.getMainLooper()).idle();
        return channels;
    }

    /** Taps a channel and returns its videos' list once the first page shows. */
    private RecyclerView openVideosOfFirstChannel() {
        tapRow(openChannels(), 0);
        FragmentManager fragments = main.getSupportFragmentManager();
        fragments.executePendingTransactions();
        // Checked right after the tap, before any waiting: the overlay shows while the channel's
        // first page loads, and the video test later expects it gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_progress).getVisibility());
        // The fragment added last is the channel's video screen, and its root view is taken to be
        // the list itself.
        RecyclerView videos = (RecyclerView) fragments.getFragments().get(fragments.getFragments().size() - 1).getView();
        waitFor(() -> videos.getAdapter().getItemCount() > 0);
        shadowOf(main.getMainLooper()).idle();
        return videos;
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(list.getContext().getMainLooper()).idle();
    }

    @Test
    public void channelsShowInTwoColumns() {
        RecyclerView channels = openChannels();
        assertEquals(2, ((GridLayoutManager) channels.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Velvania Studio", "Kitchen Corner", "Travel Notes"), texts(channels));
    }

    @Test
    public void emptyOrUnreadableDetailsFallBackToTheLocalChannels() throws IOException {
        // Both an empty channels answer and an empty key list, which makes each API call get 403,
        // leave the saved list in place.
        write("channels.json", "[]");
        assertEquals("Velvania Studio (saved list)", texts(openChannels()).get(0));
        write("api_keys.txt", "");
        assertEquals("Velvania Studio (saved list)", texts(openChannels()).get(0));
    }

    @Test
    public void missingChannelIdsHideTheOverlay() throws IOException {
        Files.delete(data.resolve("publisher/channels.json"));
        MainActivity main = open(MainActivity.class, new Intent().putExtra("videos", "[]"));
        waitFor(() -> main.findViewById(R.id.sign_in_progress).getVisibility() == View.GONE);
    }

    @Test
    public void channelVideosShowNewestFirstWithAgeAndPage() {
        RecyclerView videos = openVideosOfFirstChannel();
        assertEquals(View.GONE, main.findViewById(R.id.sign_in_progress).getVisibility());
        assertEquals(10, videos.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Studio session 1", "Today"), texts(row(videos, 0)));
        assertEquals(Arrays.asList("Studio session 6", "2 weeks ago"), texts(row(videos, 5)));

        scrollToEnd(videos);
        // The second page adds two rows: 10 + 2 = 12 videos in this channel.
        waitFor(() -> videos.getAdapter().getItemCount() == 12);
        assertEquals("Studio session 12", texts(row(videos, 11)).get(0));
        // A second scroll to the end must send nothing: the page that ended at offset 12 of 12
        // carried no nextPageToken, so the request count stays the same.
        int requests = server.requests.get();
        scrollToEnd(videos);
        assertEquals(12, videos.getAdapter().getItemCount());
        assertEquals(requests, server.requests.get());

        tapRow(videos, 11);
        Intent watch = shadowOf(main).getNextStartedActivity();
        assertEquals("studio12", ((VideoModel) watch.getSerializableExtra("videoInfo")).getId());

        // Back pops the video fragment, which detaches its list, and leaves MainActivity running.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        assertNull(videos.getParent());
        assertFalse(main.isFinishing());
    }

    @Test
    public void failedPageRemovesTheProgressRow() {
        RecyclerView videos = openVideosOfFirstChannel();
        List<Integer> inserted = new ArrayList<>();
        videos.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        // With the server stopped the next page fails; the observer shows the progress row went in
        // once, at position 10, and the count drops back to 10.
        server.stop();
        scrollToEnd(videos);
        waitFor(() -> !inserted.isEmpty() && videos.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList(10), inserted);
        assertEquals("Studio session 10", texts(row(videos, 9)).get(0));
    }
}
