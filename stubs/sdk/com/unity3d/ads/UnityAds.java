/*
 * Stand-in for Unity Ads 3.x, which no registry here serves: only the members this app calls.
 * No ad is ever ready.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
