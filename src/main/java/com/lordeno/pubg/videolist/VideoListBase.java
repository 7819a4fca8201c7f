/*
 * Holds the context, preferences and a Handler for video-list code, along with loading and retry
 * fields. The constructor creates the Handler on the calling thread's Looper, so it must run on a
 * thread that has one, such as the main thread.
 */
package com.lordeno.pubg.videolist;

import android.content.Context;
import android.os.Handler;

import com.lordeno.pubg.util.PreferenceHelper;

public class VideoListBase {

    private static final String TAG = VideoListBase.class.getSimpleName();

    public Context context;

    private boolean loading = false;

    public int maxItems = 7;

    public VideoListBase(Context context, PreferenceHelper prefs) {
        super();
        this.context = context;
        this.prefs = prefs;
        this.handler = new Handler();
    }

    private Handler handler;
    private int attempts = 0;
    private int maxRetries = 3;

    PreferenceHelper prefs;

}
