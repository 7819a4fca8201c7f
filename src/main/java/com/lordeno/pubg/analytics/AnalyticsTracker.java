/*
 * Sets up Firebase Analytics and logs named events through it. init first makes sure the
 * preferences hold a device id. It does this when the id or the second stored value is empty and
 * the id itself is missing: it asks DeviceInfo for an id, falls back to a fixed string, rewrites
 * '+' and '/' as '-' and '_', and saves the result. It then binds Firebase to the context, keeps
 * the FirebaseAnalytics instance in a static field and tags the user with the saved id. logEvent
 * runs init lazily on first use.
 */
package com.lordeno.pubg.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.firebase.client.Firebase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordeno.pubg.util.AppContextHolder;
import com.lordeno.pubg.util.PreferenceHelper;
import com.lordeno.pubg.util.StringUtils;
import com.ta.utdid2.device.Device;
import com.ta.utdid2.device.DeviceInfo;

public class AnalyticsTracker {

    private static final String TAG = AnalyticsTracker.class.getSimpleName();

    private static FirebaseAnalytics analytics;

    public static void init(Context context, PreferenceHelper prefs) {

        String uuid  = prefs.getStringValue("f0451956b9a89f3a3be79eab63dfcac3");
        String utdId = prefs.getStringValue("f0451956b9a89f3a3be79eab63dfcac3");
        String aid   = prefs.getStringValue("0a20d0a1f0f6beee0016fdc1ec72a1ae");
        new StringBuilder("init utdId=").append(utdId).append(", aid=").append(aid).append(", uuid=").append(uuid);
        if (StringUtils.isEmpty(utdId)
                || StringUtils.isEmpty(aid)) {
            if (StringUtils.isEmpty(utdId)) {
                Device device = DeviceInfo.getDevice(context);
                // A null device or an empty id from it falls back to the fixed string, so utdId is
                // never empty after this line.
                utdId = device != null && !StringUtils.isEmpty(device.getUtdid()) ? device.getUtdid() : "ffffffffffffffffffffffff";
                new StringBuilder("init, get utdId=").append(utdId);
                if (!TextUtils.isEmpty(utdId)) {
                    // store the id in a URL-safe form
                    String safeUtdId = utdId.replace('+', '-').replace('/', '_');
                    if (!"".equals("f0451956b9a89f3a3be79eab63dfcac3")) {
                        SharedPreferences.Editor editor = prefs.prefs.edit();
                        editor.putString("f0451956b9a89f3a3be79eab63dfcac3", safeUtdId);
                        if (editor != null) {
                            try {
                                // apply is called through a reflected Method held by the helper.
                                // Any Throwable from that call falls back to the blocking commit,
                                // so the id is still written.
                                prefs.applyMethod.invoke(editor);
                            } catch (Throwable ex) {
                                editor.commit();
                            }
                        }
                    }
                }
            }
        }

        Firebase.setAndroidContext(context);
        analytics = FirebaseAnalytics.getInstance(context);
        // The id is read back from preferences rather than taken from utdId, so the property
        // carries the stored URL-safe form or the value saved on an earlier run.
        String id = prefs.getStringValue("f0451956b9a89f3a3be79eab63dfcac3");
        analytics.setUserProperty("_id", id);
    }

    /**
     * On first use this initialises from AppContextHolder.appContext with the default shared
     * preferences. With no app context it throws NullPointerException, which MvTracker's
     * fixed-name wrappers catch.
     */
    public static void logEvent(String eventName) {
        if (analytics == null) {
            if (AppContextHolder.appContext == null) {
                throw new NullPointerException("u should init first");
            }
            Context context = AppContextHolder.appContext;
            if (context == null) { return; }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            init(context, new PreferenceHelper(prefs));
        }
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // The SDK checks the name and drops an invalid event.
            analytics.logEvent(eventName, bundle);
        }
    }
}
