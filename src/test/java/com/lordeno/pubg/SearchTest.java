/*
 * Robolectric tests of the search screen, each run against a fresh MVSearchActivity and the local
 * API. They cover typing, searching by button or keyboard key, rows for a keyword, paging with the
 * same query, the clear icon, and the no-result, network and HTTP error paths. Connectivity is
 * shared, so setUp saves the active network and tearDown restores it. Some tests also repoint the
 * API base URL through a system property before building an activity.
 */
package com.lordeno.pubg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.videolist.VideoListLoader;
import com.lordeno.pubg.view.mv.adapter.MVListAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    private NetworkInfo network;
    private MVSearchActivity search;

    @Before
    public void setUp() throws Exception {
        TestApp.resetStatics();
        TestApp.startApi();
        network = connectivity.getActiveNetworkInfo();
        // The activity is built after startApi, and the API-backed tests rely on that order.
        search = Robolectric.buildActivity(MVSearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    private Button button() {
        return (Button) search.findViewById(R.id.mv_search_btn);
    }

    private void type(String text) {
        ((EditText) search.findViewById(R.id.mv_search_text)).setText(text);
    }

    private void clickSearch() {
        // Idle first so queued watcher and layout work has run before the click.
        shadowOf(Looper.getMainLooper()).idle();
        button().performClick();
    }

    private RecyclerView results() {
        return (RecyclerView) search.findViewById(R.id.mv_search_result_list);
    }

    private List<Object> rows() {
        return ((MVListAdapter) results().getAdapter()).items;
    }

    private void waitForRows(final int count) throws InterruptedException {
        // results() stays null until the result list is added, so it is checked before the count.
        TestApp.waitUntil(count + " results", () -> results() != null && results().getAdapter().getItemCount() == count);
    }

    private String snackbar() {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) search.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private void scrollToEnd() {
        // Jump to the last row, then nudge one pixel so the scroll callbacks run and see the end.
        results().scrollToPosition(results().getAdapter().getItemCount() - 1);
        results().scrollBy(0, 1);
    }

    /** Blank text starts nothing; a search shows its hits; the clear icon follows the text. */
    @Test
    public void searchShowsHitsAndClearResets() throws Exception {
        View clean = search.findViewById(R.id.mv_search_clean);
        // Three spaces count as text for the clear icon but as blank for the search, so the click
        // leaves the button enabled and adds no result list.
        type("   ");
        assertEquals(View.VISIBLE, clean.getVisibility());
        clickSearch();
        assertTrue(button().isEnabled());
        assertNull(results());

        type("erangel");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.mv_search_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // While the search runs, the button is disabled and its label is the searching text
        // followed by dots.
        assertFalse(button().isEnabled());
        assertTrue(button().getText().toString().startsWith(search.getString(R.string.mv_searching) + "."));
        waitForRows(20);
        assertTrue(button().isEnabled());
        assertEquals(search.getString(R.string.mv_search), button().getText().toString());
        for (Object row : rows()) {
            assertTrue(((MVEntity) row).getSnippet().getTitle().contains("Erangel"));
        }
        assertTrue(results().getChildAt(0).findViewById(R.id.mv_time).isShown());
        // Search hits stay out of the merged playlist items of the same loader.
        assertTrue(((VideoListLoader) TestApp.field(search.findViewById(R.id.mv_search_window), "searchPresenter")).items.isEmpty());

        // Clear empties the field and hides the icon, while the button stays visible and the
        // results are hidden.
        clean.performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.mv_search_text)).getText().toString());
        assertEquals(View.GONE, clean.getVisibility());
        assertEquals(View.VISIBLE, button().getVisibility());
        assertFalse(results().isShown());
    }

    /** The end of the list loads the next page of the same query; the last page ends paging. */
    @Test
    public void scrollingLoadsNextPageOfSameQuery() throws Exception {
        type("erangel");
        clickSearch();
        waitForRows(20);
        scrollToEnd();
        // The load-more snackbar appears, then the second page adds 6 hits to the first 20, giving
        // 26 rows.
        assertEquals(search.getString(R.string.mv_search_load_more), snackbar());
        waitForRows(26);
        Set<String> ids = new HashSet<>();
        for (Object row : rows()) {
            ids.add(((MVEntity) row).getId());
        }
        // 26 distinct ids show that the second page did not repeat the first.
        assertEquals(26, ids.size());

        ((TextView) search.findViewById(R.id.snackbar_text)).setText("");
        scrollToEnd();
        // It stays blank and the rows stay at 26, because the last page ended paging.
        assertEquals("", snackbar());
        assertEquals(26, rows().size());
    }

    /** A new keyword replaces the rows of the last one. */
    @Test
    public void newKeywordReplacesRows() throws Exception {
        type("erangel");
        clickSearch();
        waitForRows(20);
        type("livik");
        clickSearch();
        // Both keywords give the same row count, so the wait watches the first title instead.
        TestApp.waitUntil("livik rows", () -> ((MVEntity) rows().get(0)).getSnippet().getTitle().contains("Livik"));
        for (Object row : rows()) {
            assertTrue(((MVEntity) row).getSnippet().getTitle().contains("Livik"));
        }
    }

    /** No hit gives the snackbar; errors on a new keyword give the error view; on load more a snackbar. */
    @Test
    public void noResultAndErrorsOnNewKeywordOrLoadMore() throws Exception {
        type("nothing-like-this");
        clickSearch();
        // The search is over once the button is enabled again; with no hits a no-result snackbar
        // follows.
        TestApp.waitUntil("no result", () -> button().isEnabled());
        assertEquals(search.getString(R.string.mv_search_no_result), snackbar());

        // Offline before a new keyword: the error view appears at once instead of a snackbar.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type("erangel");
        clickSearch();
        assertEquals(search.getString(R.string.mv_search_network_error),
                ((TextView) search.findViewById(R.id.mv_search_error_text)).getText().toString());
        // Cleared, then an error on another new keyword shows the error view again.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.mv_search_clean).performClick();
        // Clear also hides the error view.
        assertFalse(search.findViewById(R.id.mv_search_error_text).isShown());
        type("livik");
        clickSearch();
        assertTrue(search.findViewById(R.id.mv_search_error_text).isShown());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // An HTTP error on a new keyword in a fresh activity gives the data-error text in the
        // error view.
        System.setProperty("youtube.api.baseUrl", TestApp.api.baseUrl() + "missing/");
        MVSearchActivity failing = Robolectric.buildActivity(MVSearchActivity.class).setup().get();
        ((EditText) failing.findViewById(R.id.mv_search_text)).setText("erangel");
        shadowOf(Looper.getMainLooper()).idle();
        failing.findViewById(R.id.mv_search_btn).performClick();
        TestApp.waitUntil("data error", () -> failing.findViewById(R.id.mv_search_error_text) != null);
        assertEquals(failing.getString(R.string.mv_search_data_error),
                ((TextView) failing.findViewById(R.id.mv_search_error_text)).getText().toString());
    }

    @Test
    public void loadMoreErrorShowsSnackbar() throws Exception {
        type("erangel");
        clickSearch();
        waitForRows(20);
        // With the API stopped after the first page, the load-more request fails.
        TestApp.api.stop();
        TestApp.api = null;
        scrollToEnd();
        TestApp.waitUntil("error snackbar", () -> search.getString(R.string.mv_search_data_error).equals(snackbar()));
        // With rows already shown, the failure is only a snackbar: no error view is added and the
        // 20 rows stay.
        assertNull(search.findViewById(R.id.mv_search_error_text));
        assertEquals(20, rows().size());
    }

    /** The videos request asks for the hits' ids and leaves out hits without an id. */
    @Test
    public void detailsAreAskedForHitsWithAnId() throws Exception {
        final String[] asked = new String[1];
        // A one-off server on port 0, which picks a free port. Search requests get three hits, the
        // middle one without an id; every other path, the videos request, gets one item.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body;
            if (exchange.getRequestURI().getPath().endsWith("/search")) {
                body = "{\"items\":[{\"id\":{\"videoId\":\"a1\"}},{\"snippet\":{\"title\":\"channel\"}},"
                        + "{\"id\":{\"videoId\":\"b2\"}}]}";
            } else {
                // Keeps only the value of the id query parameter the videos request sent.
                asked[0] = exchange.getRequestURI().getQuery().replaceAll(".*[?&]?id=([^&]*).*", "$1");
                body = "{\"items\":[{\"id\":\"a1\",\"snippet\":{\"title\":\"A\"}}]}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            System.setProperty("youtube.api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            search = Robolectric.buildActivity(MVSearchActivity.class).setup().get();
            type("a");
            clickSearch();
            waitForRows(1);
            // The ids of the two hits that have one, each followed by a comma; the hit without an
            // id is left out.
            assertEquals("a1,b2,", asked[0]);
        } finally {
            // Stopped with no delay inside finally, so a failed assertion does not leave the
            // server running.
            server.stop(0);
        }
    }
}
