package com.velvania.videos.common.constant;

/**
 * App-wide settings: the ads switch, the request timeout in seconds, the publisher's name, and the
 * AdMob ids and test device.
 */
public class ConstantValue {
    /**
     * Starts false; LoadActivity sets it true when the fetched ID text contains "showAds=true".
     */
    public static boolean SHOW_ADS = false;
    public static final int TIME_OUT_REQUEST = 10;

    public static final String PUB_NAME = "ExamplePublisher";

    // ADMOB ID
    public static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final String ADMOB_NATIVE_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Device test
    public static final String TEST_DEVICE = "";

}
