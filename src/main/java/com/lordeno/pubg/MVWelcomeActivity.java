/*
 * Shows a splash layout while an interstitial ad loads, then moves on to MVMainActivity. The ad
 * listener and a delayed runnable on the splash view race to navigate, and both read and set
 * navigated. A loaded ad claims navigation and leaves the move to the close callback.
 */
package com.lordeno.pubg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lordeno.pubg.crash.CrashHandler;
import com.lordeno.pubg.util.ScreenUtils;

/**
 * Splash screen that opens MVMainActivity either when the ad listener moves on or after 3000 ms,
 * whichever comes first. The navigated flag stops the timer or a late failure callback from opening
 * it a second time.
 */
public class MVWelcomeActivity extends Activity {

    private String tag = MVWelcomeActivity.class.getSimpleName();
    private boolean navigated = false;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every thread without its own handler reports uncaught exceptions to CrashHandler from
        // here on, for the rest of the process.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        setContentView(R.layout.activity_welcome);
        final View splash = findViewById(R.id.splash);

        ScreenUtils.init(this);

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // When an ad was shown, onAdLoaded has already set the flag, so this callback is
                // where the main screen opens once the user closes the ad.
                navigated = true;
                startActivity(new Intent(MVWelcomeActivity.this, MVMainActivity.class));
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Code to be executed when an ad request fails, unless the timer has moved on.
                if (!navigated) {
                    navigated = true;
                    startActivity(new Intent(MVWelcomeActivity.this, MVMainActivity.class));
                    finish();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Setting the flag on load hands navigation to onAdClosed, and the 3000 ms timer
                // then only removes itself. If the activity is already finishing, the ad is not
                // shown.
                navigated = true;
                if (!isFinishing())
                    interstitialAd.show();
            }
        });
        splash.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the activity is already finishing, for example after a failed load called
                // finish, the timer does nothing.
                if (!isFinishing()) {
                    if (!navigated) {
                        navigated = true;
                        startActivity(new Intent(MVWelcomeActivity.this, MVMainActivity.class));
                        finish();
                    }
                    splash.removeCallbacks(this);
                }
            }
        }, 3000);

    }
}
