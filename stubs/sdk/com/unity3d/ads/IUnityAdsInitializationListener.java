/*
 * Stand-in for Unity Ads 3.x, which no registry here serves: only the members this app calls.
 * No ad is ever ready.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
}
