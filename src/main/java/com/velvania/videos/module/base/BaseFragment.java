/*
 * Base for fragments hosted by MainActivity: it forwards the progress overlay and navigation to
 * the host through casts. When SHOW_ADS is on, it puts an interstitial ad in front of opening a
 * video. In that case navigation waits for the ad's callbacks. The watch screen opens after the ad
 * closes or, if the ad fails to load, right away after trying a Unity ad.
 */
package com.velvania.videos.module.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.UnityAds;
import com.velvania.videos.R;
import com.velvania.videos.common.constant.ConstantValue;
import com.velvania.videos.common.entity.VideoModel;
import com.velvania.videos.main.MainActivity;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void showProgressBody(boolean isShow) {
        // Skipped when the fragment is not attached; the host is assumed to be MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showProgressBody(isShow);
        }
    }

    public void itemClicked(VideoModel video) {
        if (getActivity() != null) {
            if (ConstantValue.SHOW_ADS) {
                showInterstitial(video);
            } else {
                ((MainActivity) getActivity()).gotoWatchFragment(video);
            }

        }
    }

    public void gotoVideosInChannelFragment(String channelId) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).gotoVideosInChannelFragment(channelId);
        }
    }

    private void showInterstitial(final VideoModel video) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // A new ad is created and loaded on each click, with the overlay covering the wait.
        showProgressBody(true);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(ConstantValue.TEST_DEVICE).build();
        final InterstitialAd mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.id_fullscreen));
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showProgressBody(false);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                gotoTarget(video);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                showProgressBody(false);
                // The Unity ad is shown only if its placement is ready, and the watch screen is
                // opened at once without waiting for it.
                showUnityAds();
                gotoTarget(video);
                super.onAdFailedToLoad(i);
            }
        });
    }

    private void showUnityAds() {
        if (UnityAds.isReady("video")) {
            UnityAds.show(getActivity(), "video");
        }
    }

    private void gotoTarget(VideoModel video) {
        // Ad callbacks can arrive after the host has finished or the fragment has detached, and
        // navigation is dropped in that case.
        if (getActivity() == null || getActivity().isFinishing()) return;
        ((MainActivity) getActivity()).gotoWatchFragment(video);
    }

}
