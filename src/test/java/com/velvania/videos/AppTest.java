/*
 * Base for the app tests. Before each test it copies stubs/server/data into a temporary folder,
 * serves that copy with a StandInServer, points YoutubeConfigs at it, and resets the key and the
 * ad flag, which are static and outlive a test. A test may edit files through write and then call
 * load. load runs LoadActivity until it finishes, and open starts the activity it chose. row,
 * tapRow and texts then read and touch the views.
 */
package com.velvania.videos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.videos.common.constant.ConstantValue;
import com.velvania.videos.main.LoadActivity;
import com.velvania.videos.network.YoutubeConfigs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import standin.StandInServer;

/**
 * Runs the app as its README's start does: LoadActivity launched against the stand-in server, on a
 * copy of the server's data that a test may edit.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Captured when the class loads, so each test restores the key even if LoadActivity replaced
     * it during an earlier test.
     */
    private static final String SHIPPED_KEY = YoutubeConfigs.DEVELOPER_KEY;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected StandInServer server;
    protected Path data;

    @Before
    public void startServer() throws IOException {
        data = folder.getRoot().toPath();
        try (Stream<Path> files = Files.walk(Paths.get("stubs/server/data"))) {
            // Files.walk visits a directory before its contents, so createDirectories runs before
            // the copies into it. The root relativizes to an empty path and resolves to data,
            // which already exists and which createDirectories accepts.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = data.resolve(Paths.get("stubs/server/data").relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(copy);
                else Files.copy(file, copy);
            }
        }
        // Port 0, with url() giving the real address.
        server = new StandInServer(data, 0);
        // These static settings carry over between tests, so all four are reset here before each
        // one.
        YoutubeConfigs.YOUTUBE_API_URL = server.url() + "youtube/v3/";
        YoutubeConfigs.PUBLISHER_DATA_URL = server.url() + "publisher/";
        YoutubeConfigs.DEVELOPER_KEY = SHIPPED_KEY;
        ConstantValue.SHOW_ADS = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The path is relative to the copied data root, such as "publisher/trending.json", and it
     * overwrites the existing file.
     */
    protected void write(String file, String text) throws IOException {
        Files.write(data.resolve(file), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Pumps the main looper, where network answers arrive, until done or 10 s have passed. */
    protected static void waitFor(BooleanSupplier done) {
        // The condition is checked before each pump, so one that is already true returns at once.
        // The sleeps give network threads time to deliver.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the splash and returns the intent it starts once loading ends. */
    protected Intent load(Intent launch) {
        // setup() drives the splash to resumed, and it works through its requests while waitFor
        // pumps.
        Activity splash = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        waitFor(splash::isFinishing);
        // getNextStartedActivity also removes the intent from the queue, and it returns null if
        // the splash finished without starting anything.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Starts the activity that an intent names, as Android would. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Idles after setup so work posted during creation runs before the test looks at the
        // views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown requires the view and every ancestor to be visible. Unlike the check in Start,
        // it does not require on-screen area, so off-screen rows still count.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    protected static View row(RecyclerView list, int position) {
        // Scrolls first so a holder exists for the position, because rows that are not laid out
        // have no holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void tapRow(RecyclerView list, int position) {
        // performClick calls the row's click listener directly, without touch events.
        row(list, position).performClick();
    }
}
