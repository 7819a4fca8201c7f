/*
 * Holds one application-wide Context in a static field, which stays null until it is assigned.
 */
package com.lordeno.pubg.util;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
}
