/*
 * Checks under Robolectric that the welcome activity opens the main activity exactly once,
 * whatever the order of its ad answer and its 3000 ms timer. It also checks that the analytics,
 * crash and instance-id wiring reaches the SDK classes, which is read back from the log tags those
 * classes write. The tests share process-wide statics, so setUp clears the bus, the click
 * debouncer, AnalyticsTracker's cached instance and the log. tearDown resets the interstitial fill
 * flag and the default uncaught-exception handler. Started activities are counted by draining the
 * splash shadow's intent queue, so each count sees only intents started since the last count.
 */
package com.lordeno.pubg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lordeno.pubg.analytics.AnalyticsTracker;
import com.lordeno.pubg.analytics.MvTracker;
import com.lordeno.pubg.crash.CrashHandler;
import com.lordeno.pubg.service.InstanceIDService;
import com.lordeno.pubg.util.AppContextHolder;
import com.lordeno.pubg.util.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAndServicesTest {
    /**
     * Preference key of the device id; the analytics test expects it absent at first and written
     * by the first AnalyticsTracker.init.
     */
    private static final String DEVICE_ID_KEY = "f0451956b9a89f3a3be79eab63dfcac3";

    @Before
    public void setUp() throws Exception {
        TestApp.resetStatics();
        // Cleared so log assertions, such as analytics().get(0), see only this test's lines.
        ShadowLog.clear();
        // AnalyticsTracker keeps its analytics instance in a static field; nulling it by
        // reflection means no test starts with the instance an earlier test left there.
        Field analytics = AnalyticsTracker.class.getDeclaredField("analytics");
        analytics.setAccessible(true);
        analytics.set(null, null);
    }

    @After
    public void tearDown() {
        // Static, so a test that fills ads must not leave later splashes holding for an ad.
        InterstitialAd.fillForTest = false;
        // The splash installs CrashHandler as the default handler; dropping it keeps later tests'
        // uncaught errors away from it.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /**
     * Takes every intent the splash started, failing unless each one targets the main activity,
     * and returns how many there were; because the queue is drained, a second call counts only
     * newer starts.
     */
    private static int mainsStarted(Activity splash) {
        int count = 0;
        for (Intent intent; (intent = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertEquals(MVMainActivity.class.getName(), intent.getComponent().getClassName());
            count++;
        }
        return count;
    }

    private static List<ShadowLog.LogItem> analytics() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics");
    }

    /** The unfilled interstitial moves on at once; the 3000 ms timer then opens nothing more. */
    @Test
    public void splashMovesOnOnceWhenAdFails() {
        assertNotNull(AppContextHolder.appContext);
        // setup() runs create through visible, and by the time it returns the posted no-fill
        // answer has already moved the splash on.
        Activity splash = Robolectric.buildActivity(MVWelcomeActivity.class).setup().get();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(splash.isFinishing());
        // Advancing the clock by the splash delay fires the timer; the count staying at 1 shows
        // the timer starts nothing once the ad path has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, mainsStarted(splash));
    }

    /** An ad failure that arrives after the timer has opened the home opens no second one. */
    @Test
    public void lateAdFailureAfterTimerOpensNoSecondHome() throws Exception {
        ActivityController<MVWelcomeActivity> controller = Robolectric.buildActivity(MVWelcomeActivity.class).create();
        InterstitialAd ad = (InterstitialAd) TestApp.field(controller.get(), "interstitialAd");
        AdListener listener = ad.getAdListener();
        // The listener comes off after create but before start, so the posted no-fill answer finds
        // no listener and drops out; only the timer can open home.
        ad.setAdListener(null);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, mainsStarted(controller.get()));
        // The held-back failure now arrives after the timer has opened home, and it must start
        // nothing.
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        assertEquals(0, mainsStarted(controller.get()));
    }

    /** A loaded ad is shown and holds the splash, past the timer, until it is closed. */
    @Test
    public void loadedAdHoldsSplashUntilClosed() throws Exception {
        // Set before building, since loadAd reads it at call time; a fill also needs the splash to
        // have set an ad unit id.
        InterstitialAd.fillForTest = true;
        Activity splash = Robolectric.buildActivity(MVWelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // The timer has passed, yet nothing has started: the shown ad keeps the splash waiting.
        assertEquals(0, mainsStarted(splash));
        ((InterstitialAd) TestApp.field(splash, "interstitialAd")).getAdListener().onAdClosed();
        // Closing the ad, done above by calling its listener directly, is what opens home.
        assertEquals(1, mainsStarted(splash));
    }

    /** A missing device id is stored once and kept; every tracker event reaches the SDK. */
    @Test
    public void analyticsStoresDeviceIdOnceAndLogsEvents() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("", prefs.getString(DEVICE_ID_KEY, ""));
        AnalyticsTracker.init(RuntimeEnvironment.getApplication(), new PreferenceHelper(prefs));
        String id = prefs.getString(DEVICE_ID_KEY, "");
        assertEquals(24, id.length());
        assertTrue(id.matches("[A-Za-z0-9_=-]+"));
        // A second init with the id already present must keep it rather than make another.
        AnalyticsTracker.init(RuntimeEnvironment.getApplication(), new PreferenceHelper(prefs));
        assertEquals(id, prefs.getString(DEVICE_ID_KEY, ""));
        // The first log line is the user property the first init set with this id; it is first
        // only because setUp cleared the log.
        assertEquals("user property _id=" + id, analytics().get(0).msg);

        MvTracker.trackSearchBarClick();
        MvTracker.trackSearch();
        MvTracker.trackSearchLoad();
        MvTracker.trackRank();
        MvTracker.trackRankLoad();
        MvTracker.trackDetail();
        MvTracker.trackAd("FBAD", "P1", "show");
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : analytics()) {
            // Messages read "event <name> <params>", so the second word is the event name; the
            // user-property line gives "property", which the endsWith check ignores. trackAd's
            // three parts come out joined by underscores, as FBAD_P1_show.
            events.append(item.msg.split(" ")[1]).append(',');
        }
        assertTrue(events.toString().endsWith(
                "mv_search_bar_click,mv_search,mv_search_load,mv_rank,mv_rank_load,mv_detail,FBAD_P1_show,"));
    }

    /** Before any app context logEvent throws; the wrappers swallow it, trackAd does not. */
    @Test
    public void logEventBeforeContextThrowsAndWrappersSwallowIt() {
        // With no app context, logEvent fails with a NullPointerException instead of logging.
        AppContextHolder.appContext = null;
        try {
            AnalyticsTracker.logEvent("mv_rank");
            fail("logEvent without a context");
        } catch (NullPointerException expected) {
        }
        // Reaches the same failure, yet must return normally.
        MvTracker.trackRank();
        try {
            MvTracker.trackAd("FBAD", "P1", "show");
            fail("trackAd without a context");
        } catch (NullPointerException expected) {
        }
        assertTrue(analytics().isEmpty());
    }

    /** An uncaught exception reaches the crash-report SDK. */
    @Test
    public void crashHandlerReportsUncaughtException() throws Exception {
        Field instance = CrashHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the singleton makes the next getInstance build a new handler, which takes
        // whatever default handler is set at that moment.
        instance.set(null, null);
        final Throwable[] chained = new Throwable[1];
        // This recorder must be the default before getInstance runs, so that the new CrashHandler
        // keeps it as the handler it hands crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> chained[0] = throwable);
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        IllegalStateException crash = new IllegalStateException("boom");
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
        // The report lands in the log with the same exception object attached.
        assertEquals(crash, ShadowLog.getLogsForTag("FirebaseCrash").get(0).throwable);
        // Handed on to the handler it replaced, which ends the process.
        assertEquals(crash, chained[0]);
    }

    /** The manifest declares the token service; started with the event, it reads the token. */
    @Test
    public void tokenServiceIsDeclaredAndReadsToken() {
        // The instance-id event action, limited to the app's package so that only its own manifest
        // entries answer.
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage("com.lordeno.pubg");
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
        assertEquals(InstanceIDService.class.getName(), services.get(0).serviceInfo.name);
        // startCommand(0, 1) delivers the event with flags 0 and start id 1; the base service
        // passes it to onTokenRefresh and then stops itself.
        InstanceIDService service = Robolectric.buildService(InstanceIDService.class, event).create().startCommand(0, 1).get();
        List<ShadowLog.LogItem> reads = ShadowLog.getLogsForTag("FirebaseInstanceId");
        assertEquals(1, reads.size());
        // The token is kept for the process, so reading it again here gives the same value the
        // service logged.
        assertTrue(reads.get(0).msg.endsWith(FirebaseInstanceId.getInstance().getToken()));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
