// Stand-in for Firebase Analytics (the served line needs AndroidX, a configured FirebaseApp and
// Google Play services; see README). It checks event names as the SDK does and logs each event and
// user property under the tag "FirebaseAnalytics".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        // Names and values are logged unchecked, unlike the SDK, which limits their length and
        // form.
        Log.i(TAG, "user property " + name + "=" + value);
    }

    /** Names are 1 to 40 letters, digits and underscores, starting with a letter; others are dropped. */
    public void logEvent(String name, Bundle params) {
        if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]{0,39}")) {
            Log.w(TAG, "invalid event name dropped: " + name);
            return;
        }
        Log.i(TAG, "event " + name + " " + params);
    }
}
