// Stand-in for the AdMob SDK's InterstitialAd (play-services-ads is not usable here; see README).
// A load answers on the main looper with no fill; only a test that sets fillForTest gets an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    /** Set by a test's own call only: loads then deliver an ad instead of ERROR_CODE_NO_FILL. */
    public static boolean fillForTest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        // Without an ad unit id this answers no fill, whereas the SDK's loadAd throws
        // IllegalStateException.
        final boolean fill = fillForTest && adUnitId != null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (adListener == null) {
                    return;
                }
                if (fill) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Opens a loaded ad; the user's close then reaches AdListener.onAdClosed. */
    public void show() {
        if (loaded && adListener != null) {
            loaded = false;
            // No ad screen opens, and nothing here ever calls onAdClosed.
            adListener.onAdOpened();
        }
    }
}
