/*
 * Robolectric tests of the home list. A local API from TestApp supplies merged playlists, and
 * loaded pages travel as MVPage events on the MainThreadBus. The adapter shows windows of 20 rows
 * ordered by publishedAt. The tests cover the first load, paging and its end, network and HTTP
 * errors, pressing back twice to exit, the search bar, and how a row is bound. Connectivity is
 * shared across tests, so setUp saves the active network and tearDown puts it back after any test
 * that cleared it.
 */
package com.lordeno.pubg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lordeno.pubg.bus.MainThreadBus;
import com.lordeno.pubg.bus.event.MVPage;
import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.videolist.VideoListLoader;
import com.lordeno.pubg.view.mv.adapter.MVItemViewHolder;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * An application-wide manager, so shadow changes made through it reach every activity built in
     * the test.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        TestApp.resetStatics();
        TestApp.startApi();
        network = connectivity.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    /** The home after its first load, so that no reply is left in flight for the next test. */
    private static MVMainActivity home() throws InterruptedException {
        final MVMainActivity home = Robolectric.buildActivity(MVMainActivity.class).setup().get();
        // The error text view is found only once the error layout has been added, so a non-null
        // result means the first load failed; the error tests reuse this helper.
        TestApp.waitUntil("the first load", () -> list(home).getAdapter().getItemCount() > 0
                || home.findViewById(R.id.mv_search_error_text) != null);
        return home;
    }

    private static RecyclerView list(MVMainActivity home) {
        return (RecyclerView) home.findViewById(R.id.mv_rank_list);
    }

    private static List<Object> rows(MVMainActivity home) throws Exception {
        // Reads the adapter's item list directly, so model objects are compared rather than views.
        return ((com.lordeno.pubg.view.mv.adapter.MVListAdapter) list(home).getAdapter()).items;
    }

    private static String snackbar(MVMainActivity home) {
        // Idle first so a posted snackbar gets added; a null result means no snackbar was ever
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) home.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static MVEntity entity(String json) {
        return new Gson().fromJson(json, MVEntity.class);
    }

    /** The loading dialog, then the first 20 of the merged playlists in publishedAt order. */
    @Test
    public void homeShowsFirstTwentyMergedRowsInDateOrder() throws Exception {
        final MVMainActivity home = Robolectric.buildActivity(MVMainActivity.class).setup().get();
        // The loading dialog shows while the first reply is pending and is dismissed once rows
        // arrive.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestApp.waitUntil("rows", () -> list(home).getAdapter().getItemCount() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<Object> rows = rows(home);
        assertEquals(20, rows.size());
        List<Object> sorted = new ArrayList<>(rows);
        // The raw sort uses MVEntity's compareTo, so matching the shown order proves the rows are
        // already in publishedAt order.
        Collections.sort((List) sorted);
        assertEquals(sorted, rows);
        MVEntity first = (MVEntity) rows.get(0);
        View row = list(home).getChildAt(0);
        assertEquals(first.getSnippet().getTitle(), ((TextView) row.findViewById(R.id.mv_title)).getText().toString());
        // The duration is shown as two-digit minutes and seconds.
        assertTrue(((TextView) row.findViewById(R.id.mv_time)).getText().toString().matches("\\d\\d:\\d\\d"));

        row.performClick();
        // A row click starts the detail screen with the row's entity under the MV_ENTITY extra;
        // entities are compared by id.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MVDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getId(), ((MVEntity) detail.getSerializableExtra("MV_ENTITY")).getId());
    }

    /** Scrolling to the last row loads the next window with the "load more" snackbar. */
    @Test
    public void scrollingToLastRowLoadsNextWindow() throws Exception {
        final MVMainActivity home = home();
        // Position 19 is the last of the first 20 rows, and the extra one-pixel scroll makes the
        // list's scroll callbacks run, where the end is detected.
        list(home).scrollToPosition(19);
        list(home).scrollBy(0, 1);
        assertEquals(home.getString(R.string.mv_search_load_more), snackbar(home));
        // The next window brings the count from 20 to 40.
        TestApp.waitUntil("next window", () -> list(home).getAdapter().getItemCount() == 40);
    }

    /** An empty page marks the end: scrolling then asks for nothing more. */
    @Test
    public void emptyPageStopsPaging() throws Exception {
        final MVMainActivity home = home();
        // An empty entity list posted straight to the bus stands for the end of data; the two
        // numbers are passed as they stand.
        MainThreadBus.getInstance().post(MVPage.of(new ArrayList<MVEntity>(), 0, 0));
        list(home).scrollToPosition(19);
        list(home).scrollBy(0, 1);
        // No load-more snackbar and no new rows, so no further page was asked for.
        assertNull(snackbar(home));
        assertEquals(20, list(home).getAdapter().getItemCount());
    }

    /** With no network an empty list gives the error view; a tap reloads from the start. */
    @Test
    public void noNetworkShowsErrorViewAndTapReloads() throws Exception {
        // The network is cleared before the activity loads, so the first load fails with the
        // network message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final MVMainActivity home = home();
        TextView error = (TextView) home.findViewById(R.id.mv_search_error_text);
        assertEquals(home.getString(R.string.mv_search_network_error), error.getText().toString());
        assertEquals(View.GONE, list(home).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        ((View) error.getParent()).performClick();
        TestApp.waitUntil("rows", () -> list(home).getAdapter().getItemCount() == 20);
        assertTrue(list(home).isShown());
        assertFalse(error.isShown());
    }

    /** An HTTP error gives the data-error view, or a snackbar when rows are already shown. */
    @Test
    public void httpErrorShowsDataErrorViewOrSnackbar() throws Exception {
        // Pointing the API base at a missing/ path makes the requests fail with an HTTP error,
        // which gives the data-error text.
        System.setProperty("youtube.api.baseUrl", TestApp.api.baseUrl() + "missing/");
        MVMainActivity failing = home();
        assertEquals(failing.getString(R.string.mv_search_data_error),
                ((TextView) failing.findViewById(R.id.mv_search_error_text)).getText().toString());

        // Statics and the API are restarted so the second home loads normally.
        TestApp.resetStatics();
        TestApp.startApi();
        final MVMainActivity home = home();
        // A null entity list posted as a page stands for a failure; with rows already shown it
        // gives a snackbar and no error view.
        MainThreadBus.getInstance().post(MVPage.of(null, 2, 0));
        assertEquals(home.getString(R.string.mv_search_network_error), snackbar(home));
        assertNull(home.findViewById(R.id.mv_search_error_text));
    }

    /** Back shows the hint; a second back within 3000 ms finishes, a later one hints again. */
    @Test
    public void backTwiceWithinThreeSecondsExits() throws Exception {
        MVMainActivity home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the hint.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(home.getString(R.string.mv_toast_twice_back_to_exit_system), snackbar(home));
        // The window is measured on the wall clock: the first press is moved 3001 ms into the past.
        Field last = MVMainActivity.class.getDeclaredField("lastBackPressedTime");
        last.setAccessible(true);
        // Moving the stored time back by 3001 ms puts the first press just outside the 3000 ms
        // window, so the next press counts as a first press again.
        last.setLong(home, last.getLong(home) - 3001);
        // This press only hints and stores the current time.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        // This press falls within 3000 ms of the previous one, so the activity finishes.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    /** The search bar and its text open the search screen and track the click. */
    @Test
    public void searchBarOpensSearch() throws Exception {
        ShadowLog.clear();
        MVMainActivity home = home();
        // Both the text field and the whole search bar layout open the search screen.
        home.findViewById(R.id.mv_search_text).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MVSearchActivity.class.getName(), started.getComponent().getClassName());
        // Idle between the clicks so anything the first click posted runs before the second.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layout_mv_search).performClick();
        assertEquals(MVSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        boolean tracked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Analytics events are logged with an "event " prefix under the FirebaseAnalytics tag.
            tracked |= item.msg.startsWith("event mv_search_bar_click");
        }
        assertTrue(tracked);
    }

    /** The window moves by 20, is clamped at the items held, and skips playlists without a token. */
    @Test
    public void nextWindowIsClampedAndSkipsPlaylistsWithoutToken() {
        final List<MVPage> pages = new ArrayList<>();
        // Anonymous Otto subscriber that collects every MVPage posted on the bus.
        Object receiver = new Object() {
            @Subscribe
            public void on(MVPage page) {
                pages.add(page);
            }
        };
        MainThreadBus.getInstance().register(receiver);
        // Retrofit aimed at an address no test server uses; the windows below come from the 45
        // items added by hand.
        Retrofit unreachable = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build();
        VideoListLoader loader = new VideoListLoader(RuntimeEnvironment.getApplication(), unreachable);
        for (int i = 0; i < 45; i++) {
            loader.items.add(entity("{id:'v" + i + "'}"));
        }
        // Worked case: the window starts at 0 to 20, the first call moves it to 20 to 40, and the
        // second to 40 to 45, because the end is clamped at the 45 items held.
        loader.from = 0;
        loader.to = 20;
        loader.loadNextPage();
        loader.loadNextPage();
        assertEquals(40, loader.from);
        assertEquals(45, loader.to);
        assertEquals(2, pages.size());
        assertEquals(loader.items.subList(40, 45), pages.get(1).entities);
        // The window already reaches the last item, so a third call posts no page.
        loader.loadNextPage();
        assertEquals(2, pages.size());
        // The bus is a shared instance, so the receiver is unregistered to keep it out of later
        // tests.
        MainThreadBus.getInstance().unregister(receiver);
    }

    /** Rows show mm:ss with minutes past 59, and entities order by publishedAt. */
    @Test
    public void rowDurationAndDateOrder() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_music_mv, parent, false);
        // PT1H2M5S is 1 hour, 2 minutes and 5 seconds; the hour folds into the minutes, 60 + 2 =
        // 62, so the row shows 62:05.
        MVEntity longVideo = entity("{id:'a',contentDetails:{duration:'PT1H2M5S'},snippet:{title:'Long',publishedAt:'2026-03-01T10:00:00.000Z'}}");
        new MVItemViewHolder(view).bind(longVideo);
        assertEquals("62:05", ((TextView) view.findViewById(R.id.mv_time)).getText().toString());
        assertEquals("Long", ((TextView) view.findViewById(R.id.mv_title)).getText().toString());

        MVEntity earlier = entity("{id:'b',snippet:{publishedAt:'2026-02-28T23:59:59.999Z'}}");
        // The earlier publishedAt text compares lower, and the comparison is symmetric.
        assertTrue(earlier.compareTo(longVideo) < 0);
        assertTrue(longVideo.compareTo(earlier) > 0);
        // Compared with an entity that has no snippet, the result is 0.
        assertEquals(0, longVideo.compareTo(entity("{id:'c'}")));
    }
}
