// Stand-in for Firebase Crash Reporting (not served; see README): each report is logged under the
// tag "FirebaseCrash" with its stack trace.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    private FirebaseCrash() {
    }

    public static void report(Throwable throwable) {
        // Only logged; the SDK uploads the report.
        Log.e("FirebaseCrash", "report", throwable);
    }
}
