/*
 * Keeps the Context that the Context and SharedPreferences factories read, and builds a
 * PreferenceHelper from given preferences.
 */
package com.lordeno.pubg.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordeno.pubg.util.PreferenceHelper;

public class AppModule {
    Context context;

    public AppModule(Context context) {
        this.context = context;
    }
    // 用SharedPreferences创建PreferenceHelper
    static PreferenceHelper provideSettings(SharedPreferences prefs) {
        return new PreferenceHelper(prefs);
    }
}
