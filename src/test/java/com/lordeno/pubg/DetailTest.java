/*
 * Robolectric tests of the detail screen. Each test parses an entity from JSON, builds the launch
 * intent through MVDetailActivity.start, and then drives the activity's lifecycle. They check the
 * player's state text, the full-screen toggle, the interstitial that must finish before playback,
 * native ad binding, and the analytics events read back from the FirebaseAnalytics log tag. The ad
 * fills are static, so tearDown clears them for the next test.
 */
package com.lordeno.pubg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.lordeno.pubg.model.MVEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Before
    public void setUp() throws Exception {
        TestApp.resetStatics();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // The static fills outlive a test. A null native fill puts every later test on the ad
        // error path unless that test sets a fill.
        InterstitialAd.fillForTest = false;
        NativeAd.fillForTest = null;
    }

    /**
     * start places the entity in an intent and starts it. The test takes that started intent, so
     * the real extra is checked, and then builds the activity without creating it.
     */
    private static ActivityController<MVDetailActivity> detail(String json) {
        MVEntity entity = new Gson().fromJson(json, MVEntity.class);
        MVDetailActivity.start(RuntimeEnvironment.getApplication(), entity);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MVDetailActivity.class, intent);
    }

    private static ActivityController<MVDetailActivity> detail() {
        // Lenient Gson JSON with unquoted keys and single quotes; here id is a plain string.
        return detail("{id:'vid007',snippet:{title:'Squad win',description:'Ten kills'}}");
    }

    private static String player(MVDetailActivity activity) {
        // The player view's first child is a TextView whose text reports the video state, for
        // example "video vid007 (playing)". Its second child is the full-screen toggle clicked in
        // the first test.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.youtube_player_view)).getChildAt(0)).getText().toString();
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // A message such as "event mv_detail ..." yields "mv_detail", the second word split on
            // spaces.
            events.add(item.msg.split(" ")[1]);
        }
        return events;
    }

    /** A row's entity opens the detail; the video plays; full screen; back leaves it first. */
    @Test
    public void detailPlaysVideoAndBackLeavesFullScreenFirst() {
        ActivityController<MVDetailActivity> controller = detail().setup();
        MVDetailActivity activity = controller.get();
        assertEquals("Squad win", ((TextView) activity.findViewById(R.id.mv_title)).getText().toString());
        assertEquals("Ten kills", ((TextView) activity.findViewById(R.id.mv_desc)).getText().toString());
        assertEquals("video vid007 (playing)", player(activity));
        assertTrue(events().contains("mv_detail"));

        ((ViewGroup) activity.findViewById(R.id.youtube_player_view)).getChildAt(1).performClick();
        // Full screen means landscape, a hidden toolbar and a visible close button; back undoes
        // all three instead of finishing.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.youtube_close).getVisibility());

        // true means back was consumed by leaving full screen, so the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.youtube_close).getVisibility());

        // Pause pauses the video and destroy releases it; the player text follows each lifecycle
        // step.
        controller.pause();
        assertEquals("video vid007 (paused)", player(activity));
        activity.findViewById(R.id.toolbar_close).performClick();
        assertTrue(activity.isFinishing());
        controller.stop().destroy();
        assertEquals("video vid007 (released)", player(activity));
    }

    /** The video waits for both the player and the interstitial, whichever comes last. */
    @Test
    public void videoWaitsForPlayerAndInterstitialInEitherOrder() throws Exception {
        // Ad shown first: the player is ready, yet the video waits until the ad is closed.
        InterstitialAd.fillForTest = true;
        MVDetailActivity adFirst = detail().setup().get();
        // Empty player text shows that the video was not started while the interstitial is open,
        // even though the player is ready.
        assertEquals("", player(adFirst));
        ((InterstitialAd) TestApp.field(adFirst, "interstitialAd")).getAdListener().onAdClosed();
        assertEquals("video vid007 (playing)", player(adFirst));

        // Interstitial failed before the player is ready: the player's ready starts the video.
        InterstitialAd.fillForTest = false;
        // Only create runs here, so the player is not ready yet and the ad failure alone must not
        // start the video.
        ActivityController<MVDetailActivity> controller = detail().create();
        MVDetailActivity playerLast = controller.get();
        ((InterstitialAd) TestApp.field(playerLast, "interstitialAd")).getAdListener().onAdFailedToLoad(3);
        assertEquals("", player(playerLast));
        controller.start().postCreate(null).resume().visible();
        // Running the queued main-looper work lets the player become ready, and because it comes
        // last it starts the video.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("video vid007 (playing)", player(playerLast));
    }

    /** With no entity only the toolbar is set up. */
    @Test
    public void withoutEntityOnlyToolbarShows() {
        // This intent has no MV_ENTITY extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MVDetailActivity.class);
        MVDetailActivity activity = Robolectric.buildActivity(MVDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_close).getVisibility());
        assertEquals("", player(activity));
        // The native ad container stays GONE, and the player text stays empty.
        assertEquals(View.GONE, activity.findViewById(R.id.news_item_ad_normal_container).getVisibility());
    }

    /** A delivered native ad fills the views, registers them and tracks show, impression and click. */
    @Test
    public void nativeAdFillsViewsAndTracksShowImpressionClick() {
        // Fill order: title, subtitle, body, call to action, then two image URLs.
        NativeAd.fillForTest = new String[]{"Ad title", "Ad subtitle", "Ad body", "Install", "http://127.0.0.1:9/c.png", "http://127.0.0.1:9/i.png"};
        MVDetailActivity activity = detail().setup().get();
        View container = activity.findViewById(R.id.news_item_ad_normal_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Ad title", ((TextView) container.findViewById(R.id.news_item_title)).getText().toString());
        assertEquals("Ad subtitle", ((TextView) container.findViewById(R.id.news_item_subtitle)).getText().toString());
        assertEquals("Install", ((TextView) container.findViewById(R.id.news_item_action)).getText().toString());
        // The AdChoices view is added as the first child of the choose frame.
        assertTrue(((FrameLayout) container.findViewById(R.id.news_listitem_ad_choose)).getChildAt(0) instanceof AdChoicesView);
        // The container is the registered view, so clicking it counts as the ad click.
        container.performClick();
        assertTrue(events().containsAll(java.util.Arrays.asList(
                "FBAD_YOUR_PLACEMENT_ID_show", "FBAD_YOUR_PLACEMENT_ID_impression", "FBAD_YOUR_PLACEMENT_ID_click")));
    }

    /** An ad error is tracked as hide and load_fail with its code. */
    @Test
    public void nativeAdErrorTracksHideAndCode() {
        // No fill is set, so the native ad reports an error: the container is hidden and the
        // load_fail event carries the code 1001 appended to its name.
        MVDetailActivity activity = detail().setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.news_item_ad_normal_container).getVisibility());
        assertTrue(events().containsAll(java.util.Arrays.asList(
                "FBAD_YOUR_PLACEMENT_ID_hide", "FBAD_YOUR_PLACEMENT_ID_load_fail1001")));
    }

    /** A callback for another ad object is ignored; an empty call to action hides the button. */
    @Test
    public void otherAdIgnoredAndEmptyCallToActionHidden() {
        MVDetailActivity activity = detail().setup().get();
        // A callback carrying a NativeAd other than the activity's own is ignored, so the
        // container stays hidden.
        activity.onAdLoaded(new NativeAd(activity, "other"));
        assertEquals(View.GONE, activity.findViewById(R.id.news_item_ad_normal_container).getVisibility());

        // An empty call to action hides only the action button while the container still shows;
        // null image URLs are accepted.
        NativeAd.fillForTest = new String[]{"Ad title", "Ad subtitle", "Ad body", "", null, null};
        MVDetailActivity noAction = detail().setup().get();
        assertEquals(View.VISIBLE, noAction.findViewById(R.id.news_item_ad_normal_container).getVisibility());
        assertEquals(View.GONE, noAction.findViewById(R.id.news_item_action).getVisibility());
    }
}
