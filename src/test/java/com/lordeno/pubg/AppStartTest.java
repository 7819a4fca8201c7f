/*
 * Robolectric start-up test that launches the app the way the launcher would. Statics are reset
 * and the test API is started before each run. The launch activity must show the splash, and
 * following it must reach the home list, filled from the API.
 */
package com.lordeno.pubg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        TestApp.resetStatics();
        TestApp.startApi();
    }

    /** The manifest's launcher shows the splash, then the home list from the API. */
    @Test
    public void launcherOpensHomeWithPlaylistRows() throws Exception {
        // The launcher class is looked up from the manifest instead of being named, so the test
        // follows whatever activity the manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lordeno.pubg");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash.findViewById(R.id.splash).isShown());

        // The next activity started by the splash is taken as the home screen.
        final MVMainActivity home = TestApp.<MVMainActivity>follow(splash).get();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.mv_rank_list);
        // The wait is needed because rows arrive from the API after setup returns.
        TestApp.waitUntil("home rows", () -> list.getAdapter().getItemCount() > 0);

        // 20 is the first window of rows the home shows, the same count HomeTest checks.
        assertEquals(20, list.getAdapter().getItemCount());
        TextView firstTitle = (TextView) list.getChildAt(0).findViewById(R.id.mv_title);
        assertTrue(firstTitle.getText().toString().startsWith("PUBG "));
    }
}
