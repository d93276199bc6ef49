/*
 * Stand-in for the YouTube Android Player API, which no registry here serves: only the members
 * this app calls. No video is played; the player shows the id of the video it loaded.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
