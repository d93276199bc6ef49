/*
 * Stand-in for Google AdMob (play-services-ads 19.x), which no registry here serves: only the
 * members this app calls. Ads never fill.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
