/*
 * Wraps a SharedPreferences instance and reads string values from it. The constructor also looks
 * up the Editor apply method by reflection and keeps it in applyMethod.
 */
package com.lordeno.pubg.util;

import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class PreferenceHelper {
    private static final String APPLY_METHOD_NAME = "apply";
    public final String key;
    private final String countKey = "flags_counter";
    private final Map<String, Boolean> flags;
    public SharedPreferences prefs;
    public Method applyMethod;

    public PreferenceHelper(SharedPreferences prefs) {
        key = "YOUR_KEY_HERE";
        flags = new HashMap<>();
        // A failed lookup is swallowed and leaves applyMethod null, so any use of it must check
        // for null first.
        try {
            applyMethod = SharedPreferences.Editor.class.getDeclaredMethod(APPLY_METHOD_NAME);
        } catch (Throwable ignored) {
        }
        this.prefs = prefs;
    }

    // Returns the stored string for the given key, or "" when the key is empty
    public final String getStringValue(String prefKey) {
        String retValue = "";
        if (!"".equals(prefKey)) {
            // A key with no stored value also yields the empty default.
            retValue = prefs.getString(prefKey, "");
        }
        return retValue;
    }

}
