/*
 * Drives the app one screen at a time. start() points YoutubeConfigs at a StandInServer, launches
 * LoadActivity, lets each screen settle, and prints and pictures it. It then follows the first
 * in-app activity that screen started, stopping when a screen starts none inside the app. settle()
 * judges quiet by the server's request counter, and show() walks the view tree through print().
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvania.videos.main.LoadActivity;
import com.velvania.videos.network.YoutubeConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The README's start, not a test: plays Android's part for the app under Robolectric, against the
 * stand-in server in stubs/. LoadActivity is launched as from the home screen (with the extras
 * video_id and app_id when given as -D properties, as from a notification), each activity that
 * the app starts is followed, and for each screen its visible texts are printed and a PNG of it
 * written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The port comes from -Dport and is 0 when that is not set; url() reports the address
        // actually used.
        StandInServer server = new StandInServer(Paths.get("stubs/server/data"), Integer.getInteger("port", 0));
        // Both URLs are set before any activity is built, because NetworkManager reads these
        // fields on every request.
        YoutubeConfigs.YOUTUBE_API_URL = server.url() + "youtube/v3/";
        YoutubeConfigs.PUBLISHER_DATA_URL = server.url() + "publisher/";
        System.out.println("Stand-in server on " + server.url());

        // MAIN and LAUNCHER, as the home screen sends; the same intent then collects any -D
        // extras.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String extra : new String[]{"video_id", "app_id"}) {
            if (System.getProperty(extra) != null) intent.putExtra(extra, System.getProperty(extra));
        }
        Class<? extends Activity> type = LoadActivity.class;
        // screen numbers the printout and the PNG names. The loop ends once a screen starts no
        // activity of this app.
        for (int screen = 1; type != null; screen++) {
            // setup() runs create, start, resume and visible, so the screen is laid out before
            // settle runs.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(activity, server);
            show(activity, screen);
            // Robolectric hands back the last started first.
            List<Intent> started = new ArrayList<>();
            // Inserting at index 0 reverses Robolectric's order, so started ends up in launch
            // order.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(0, next);
            type = null;
            for (Intent next : started) {
                // Only intents with an explicit component in this app's package are followed.
                // Implicit ones, such as a market: link, fall to the else branch.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                    // The first in-app intent wins, and its extras go with the next launch; later
                    // in-app intents are neither followed nor printed.
                    if (type == null) {
                        intent = next;
                        type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    }
                } else {
                    System.out.println("The app hands over to another app: " + next);
                }
            }
            // With no started intent at all, finishing means the app closed itself; otherwise it
            // stays on this screen.
            if (started.isEmpty()) System.out.println(activity.isFinishing() ? "The app closed." : "The app waits here.");
        }
        server.stop();
    }

    /** Runs the main thread until the screen has moved on or has been quiet for a second. */
    private static void settle(Activity activity, StandInServer server) throws InterruptedException {
        // The quiet timer restarts whenever the server counts a new request, so chained loads keep
        // the loop running. For example, requests at 0.3 s and 0.9 s keep it going until about 1.9
        // s. It ends early once the activity is finishing or has queued a start.
        long quietSince = System.currentTimeMillis();
        int requests = server.requests.get();
        while (System.currentTimeMillis() - quietSince < 1000 && !activity.isFinishing()
                && shadowOf(activity).peekNextStartedActivity() == null) {
            // Runs posted work, including network callbacks that arrive through the main-looper
            // Handler.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (server.requests.get() != requests) {
                requests = server.requests.get();
                quietSince = System.currentTimeMillis();
            }
        }
        // A final idle runs work posted during the last sleep before the screen is shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(Activity activity, int screen) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== Screen " + screen + ": " + activity.getClass().getSimpleName());
        print(root);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        // Named by screen number and class, as in 1-LoadActivity.png, so a class that appears
        // twice does not overwrite its earlier picture.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        // Drawn at the decor view's laid-out size; real pixels depend on the NATIVE graphics mode
        // set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file);
    }

    private static void print(View view) {
        // Prints only text views that are non-empty and have visible area on screen, depth first
        // in child order.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
