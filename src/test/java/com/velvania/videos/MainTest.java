/*
 * Robolectric tests of MainActivity's shell: tab switching, the Trending list built from the
 * videos extra and what a tap on it starts, and the overlay, frame and action bar. The last test
 * also builds a plain BaseActivity to check the up arrow and its exit animation.
 */
package com.velvania.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvania.videos.common.entity.VideoModel;
import com.velvania.videos.main.MainActivity;
import com.velvania.videos.module.base.BaseActivity;
import com.velvania.videos.module.watch.WatchingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class MainTest extends AppTest {

    @Test
    public void tabsSwitchByTapping() {
        MainActivity main = open(MainActivity.class, load(new Intent()));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals("Trending", tabs.getTabAt(0).getText());
        assertEquals("Channels", tabs.getTabAt(1).getText());
        // Clicking a tab's own view must move the pager to that page.
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).view.performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void trendingListsTheHandedOverVideosAndATapOpensOne() {
        MainActivity main = open(MainActivity.class, load(new Intent()));
        RecyclerView trending = main.findViewById(R.id.videos_recyclerView);
        // 15 is the number of ids the splash hands over (see SplashTest).
        assertEquals(15, trending.getAdapter().getItemCount());
        assertTrue(texts(trending).contains("Kitchen story 1"));

        tapRow(trending, 2);
        Intent watch = shadowOf(main).getNextStartedActivity();
        assertEquals(WatchingActivity.class.getName(), watch.getComponent().getClassName());
        // Row 2 is studio04, third in the handed-over order kitchen01, travel02, studio04.
        assertEquals("studio04", ((VideoModel) watch.getSerializableExtra("videoInfo")).getId());
        // The whole videos extra goes on unchanged to the watch screen.
        assertEquals(main.getIntent().getStringExtra("videos"), watch.getStringExtra("videos"));
        assertEquals(R.anim.right_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void screensSitInTheFrameWithTheOverlayWhileATabLoads() {
        // Built with an empty videos list rather than through load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("videos", "[]")).setup().get();
        View overlay = main.findViewById(R.id.sign_in_progress);
        // The overlay is up on creation and must go once the tab has loaded.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The tab bar's grandparent is the body frame, so the tabs sit inside it.
        assertSame(main.findViewById(R.id.body), ((View) main.findViewById(R.id.tab_layout).getParent()).getParent());
        waitFor(() -> overlay.getVisibility() == View.GONE);
        // MainActivity hides the up arrow; the plain BaseActivity below shows it.
        assertEquals(0, main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        TextView channelName = main.findViewById(R.id.item_channel_name);
        assertNotEquals(Typeface.DEFAULT, channelName.getTypeface());

        // The home item finishes a BaseActivity and sets right_out as its exit animation.
        BaseActivity other = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, other.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        other.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(other.isFinishing());
        assertEquals(R.anim.right_out, shadowOf(other).getPendingTransitionExitAnimationResourceId());
    }
}
