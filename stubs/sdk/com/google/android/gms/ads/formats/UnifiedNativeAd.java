/*
 * Stand-in for Google AdMob (play-services-ads 19.x), which no registry here serves: only the
 * members this app calls. Ads never fill.
 */
package com.google.android.gms.ads.formats;

public interface UnifiedNativeAd {

    String getHeadline();

    String getBody();

    String getCallToAction();

    NativeAd.Image getIcon();

    Double getStarRating();

    String getAdvertiser();

    void destroy();

    interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
