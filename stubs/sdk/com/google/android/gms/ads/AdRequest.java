/*
 * Stand-in for Google AdMob (play-services-ads 19.x), which no registry here serves: only the
 * members this app calls. Ads never fill.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
