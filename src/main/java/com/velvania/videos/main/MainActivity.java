/*
 * Hosts a ViewPager under a TabLayout, with the two listeners keeping them in step both ways. It
 * routes choices from the lists either to the player or to a channel's video list.
 * gotoWatchFragment starts WatchingActivity with the chosen video plus the raw JSON video list
 * taken from this activity's own intent. gotoVideosInChannelFragment stacks a channel fragment
 * into the body. onCreate also acts on notification extras once the tabs are set up.
 */
package com.velvania.videos.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvania.videos.R;
import com.velvania.videos.common.constant.IntentExtra;
import com.velvania.videos.common.entity.SnippetVideo;
import com.velvania.videos.common.entity.VideoModel;
import com.velvania.videos.module.base.BaseActivity;
import com.velvania.videos.module.channel.VideosInChannelFragment;
import com.velvania.videos.module.watch.WatchingActivity;

/**
 * Trending and Channels tabs over the videos that LoadActivity handed over in the "videos" extra.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // Page swipes move the tab indicator, and the next line lets tab taps move the pager;
        // dropping either breaks the two-way sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Launched from a notification: open its video or its app's store page.
        String videoId = getIntent().getStringExtra(IntentExtra.PUT_TAG_NOTIFICATION);
        if (videoId != null) {
            // A notification carries only the id, so the snippet's title, date and thumbnails are
            // all null. The empty snippet only keeps getSnippet() from returning null.
            VideoModel video = new VideoModel();
            video.setId(videoId);
            video.setSnippet(new SnippetVideo());
            gotoWatchFragment(video);
        }
        String appId = getIntent().getStringExtra(IntentExtra.NOTIFICATION_APP_ID);
        if (appId != null) {
            // A market: link asks a store app to open the details page. If both extras are
            // present, both activities are started, and the store one is started last.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        }
    }

    public void gotoWatchFragment(VideoModel video) {
        Intent intent = new Intent(this, WatchingActivity.class);
        intent.putExtra(IntentExtra.PUT_TAG_VIDEO_INFO, video);
        // The JSON string is passed on untouched, so the player gets the same list that
        // TrendingFragment parsed. It is null when this intent lacks the extra.
        intent.putExtra(IntentExtra.PUT_TAG_LIST_VIDEOS, getIntent().getStringExtra(IntentExtra.PUT_TAG_LIST_VIDEOS));
        startActivity(intent);
    }

    public void gotoVideosInChannelFragment(String channelId) {
        // add keeps whatever already sits in R.id.body underneath. addToBackStack lets Back remove
        // the channel list again.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.body, VideosInChannelFragment.newInstance(channelId))
                .addToBackStack(null)
                .commit();
    }
}
