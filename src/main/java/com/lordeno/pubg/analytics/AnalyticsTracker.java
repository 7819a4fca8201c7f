package com.lordeno.pubg.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.b.a.a.a.e;
import com.firebase.client.Firebase;
import com.google.android.gms.internal.cn;
import com.google.android.gms.internal.di;
import com.google.android.gms.internal.dw;
import com.google.android.gms.measurement.AppMeasurement;
import com.lordeno.pubg.util.AppContextHolder;
import com.lordeno.pubg.util.PreferenceHelper;
import com.lordeno.pubg.util.StringUtils;

public class AnalyticsTracker {

    private static final String TAG = AnalyticsTracker.class.getSimpleName();

    private static com.google.firebase.a.a_2 app;

    /**
     * Fills in a missing device id and stores it, then sets up Firebase. The stored id is set as
     * the "_id" user property.
     */
    public static void init(Context context, PreferenceHelper prefs) {

        String uuid  = prefs.getStringValue("f0451956b9a89f3a3be79eab63dfcac3");
        String utdId = prefs.getStringValue("f0451956b9a89f3a3be79eab63dfcac3");
        String aid   = prefs.getStringValue("0a20d0a1f0f6beee0016fdc1ec72a1ae");
        new StringBuilder("init utdId=").append(utdId).append(", aid=").append(aid).append(", uuid=").append(uuid);
        // Also entered when only aid is empty, but only a missing utdId is filled in.
        if (StringUtils.isEmpty(utdId)
                || StringUtils.isEmpty(aid)) {
            if (StringUtils.isEmpty(utdId)) {
                com.b.a.c.a_2 device = com.b.a.c.b_2.a(context);
                // Uses a fixed fallback id when the device lookup returns nothing or an empty
                // value.
                utdId = device != null && !e.a(device.d) ? device.d : "ffffffffffffffffffffffff";
                new StringBuilder("init, get utdId=").append(utdId);
                if (!TextUtils.isEmpty(utdId)) {
                    // store the id in a URL-safe form
                    String safeUtdId = utdId.replace('+', '-').replace('/', '_');
                    if (!"".equals("f0451956b9a89f3a3be79eab63dfcac3")) {
                        SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                        editor.putString("f0451956b9a89f3a3be79eab63dfcac3", safeUtdId);
                        if (editor != null) {
                            // apply is invoked reflectively. If that throws, commit writes the
                            // value synchronously instead.
                            try {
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
        app = di.a(context).g_3;
        app.a.f.a.h().y();
        // Read again so that an id stored just above is the one sent.
        String id = prefs.getStringValue("f0451956b9a89f3a3be79eab63dfcac3");
        app.a.f.a("app", "_id", id);
    }

    /**
     * Initializes lazily from AppContextHolder.appContext. Throws NullPointerException when no app
     * context has been set.
     */
    public static void logEvent(String eventName) {
        if (app == null) {
            if (AppContextHolder.appContext == null) {
                throw new NullPointerException("u should init first");
            }
            Context context = AppContextHolder.appContext;
            if (context == null) { return; }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            init(context, new PreferenceHelper(prefs));
        }
        if (app != null) {
            AppMeasurement measurement = app.a.f;
            Bundle bundle = new Bundle();
            cn.V();
            // "_iap" bypasses the name check.
            if (!"_iap".equals(eventName)) {
                int errorCode = measurement.a.i().b(eventName);
                // A nonzero code rejects the name. The rejected name is reported under "_ev" with
                // its length, and the event itself is not logged.
                if (errorCode != 0) {
                    measurement.a.i();
                    String trimmedName = dw.a(eventName, cn.y(), true);
                    int length = eventName != null ? eventName.length() : 0;
                    measurement.a.i().a(errorCode, "_ev", trimmedName, length);
                    return;
                }
            }
            measurement.a.h().a("app", eventName, bundle);
        }
    }
}
