/*
 * Pager adapter for two tabs: position 0 builds a TrendingFragment and position 1 a
 * ChannelFragment. FragmentStatePagerAdapter calls getItem whenever it needs a page, so each call
 * returns a new instance.
 */
package com.velvania.videos.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velvania.videos.module.channel.ChannelFragment;
import com.velvania.videos.module.trending.TrendingFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {

    private final int numberOfTab = 2;

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new TrendingFragment();
            case 1:
                return new ChannelFragment();
            // Any position other than 0 or 1 falls back to the trending tab.
            default:
                return new TrendingFragment();
        }
    }

    @Override
    public int getCount() {
        return numberOfTab;
    }
}
