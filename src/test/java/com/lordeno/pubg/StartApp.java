/*
 * Runs the app end to end against a local YouTubeApiStub server and drives the main looper by
 * hand. launch builds the manifest's launcher activity, moves past the splash delay and follows
 * each started activity through TestApp.follow. TestApp.waitUntil keeps idling the looper until
 * network replies have changed the screen. Each screen goes through show, which prints its visible
 * texts and draws its window into a numbered PNG. The server lives in TestApp.api and must be
 * started before the first launch, so that the app's base URL points at it.
 */
package com.lordeno.pubg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import youtube.stub.YouTubeApiStub;

/**
 * The README's start (mvn -B test -Pstart), not a test: it starts the stand-in API server, launches
 * the manifest's launcher activity as Android would, lets the splash's time pass, follows each
 * activity the app starts, and prints each screen's texts and writes its PNG under target/screens.
 * With -Dstart.tour=true it then uses the app as a person would: scrolls the home list, searches,
 * opens a video and goes full screen, then starts the app again with the API down and retries.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Incremented before each name, so the files run 01-<Activity>.png, 02-<Activity>.png and so
     * on, in the order the screens were shown.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("YouTube Data API stand-in at " + TestApp.startApi().baseUrl());
        final MVMainActivity home = launch();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.mv_rank_list);
        // Without -Dstart.tour=true the run ends after the first home screen.
        if (!Boolean.getBoolean("start.tour")) {
            return;
        }

        // Scrolling to the last row and then one pixel further is what triggers the list's
        // next-page load.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 1);
        // A count above 20 is taken as the sign that a further page has been appended.
        TestApp.waitUntil("the next home page", () -> list.getAdapter().getItemCount() > 20);
        show(home);

        home.findViewById(R.id.mv_search_text).performClick();
        final MVSearchActivity search = TestApp.<MVSearchActivity>follow(home).get();
        ((TextView) search.findViewById(R.id.mv_search_text)).setText("erangel");
        search.findViewById(R.id.mv_search_btn).performClick();
        // The result list may not be in the layout until results arrive, so its presence is
        // checked before its adapter.
        TestApp.waitUntil("search results", () -> search.findViewById(R.id.mv_search_result_list) != null
                && ((RecyclerView) search.findViewById(R.id.mv_search_result_list)).getAdapter().getItemCount() > 0);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.mv_search_result_list);
        show(search);
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        results.scrollBy(0, 1);
        TestApp.waitUntil("the next search page", () -> results.getAdapter().getItemCount() > 20);
        show(search);

        // Tapping the first attached result row starts the detail activity, which follow then
        // builds.
        results.getChildAt(0).performClick();
        MVDetailActivity detail = TestApp.<MVDetailActivity>follow(search).get();
        final ViewGroup player = (ViewGroup) detail.findViewById(R.id.youtube_player_view);
        // Text in the player's first child is taken as the sign that the video has loaded; its
        // second child is then tapped to go full screen.
        TestApp.waitUntil("the video", () -> ((TextView) player.getChildAt(0)).getText().length() > 0);
        show(detail);
        player.getChildAt(1).performClick();
        show(detail);

        // The API goes down: the app started again shows the error view; once it is back, a tap
        // on the error view loads the rows.
        int port = Integer.parseInt(TestApp.api.baseUrl().replaceAll(".*:(\\d+)/", "$1"));
        TestApp.api.stop();
        // This launch runs with the server down, so home shows its error view instead of rows.
        final MVMainActivity offline = launch();
        View error = offline.findViewById(R.id.mv_search_error_text);
        // Restarted on the same port, so the base URL set earlier reaches it again.
        TestApp.api = YouTubeApiStub.start(port);
        ((View) error.getParent()).performClick();
        // The retry tap on the error view's parent must bring rows into this same list.
        final RecyclerView rows = (RecyclerView) offline.findViewById(R.id.mv_rank_list);
        TestApp.waitUntil("the rows again", () -> rows.getAdapter().getItemCount() > 0);
        show(offline);
    }

    /** Launches the manifest's launcher activity, lets the splash's time pass and follows it home. */
    private MVMainActivity launch() throws Exception {
        // The launch intent is resolved from the manifest, so the splash class is whatever the
        // launcher entry names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(splash);
        // Advancing the main looper's clock by 3000 ms lets the splash delay pass without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        final MVMainActivity home = TestApp.<MVMainActivity>follow(splash).get();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.mv_rank_list);
        // With the server down the list is hidden and never fills, so a hidden list also ends the
        // wait.
        TestApp.waitUntil("the home list", () -> list.getAdapter().getItemCount() > 0 || !list.isShown());
        // Images load separately from the rows, so the screenshot waits until every attached row
        // shows one.
        TestApp.waitUntil("the thumbnails", () -> thumbnailsShown(list));
        show(home);
        return home;
    }

    /**
     * True when every attached row's image has a drawable, and so also true for a list with no
     * attached rows.
     */
    private static boolean thumbnailsShown(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.mv_image)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private void show(Activity activity) throws Exception {
        // Runs pending main-thread work so that texts and layout are current before they are read
        // and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // Draws the decor view into an ARGB bitmap of its own size; the class's NATIVE graphics
        // mode is what gives real pixels here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screen: " + file + ")");
    }

    /** Shown texts; each list row on one line. */
    private static void collect(View view, List<String> texts) {
        // Views that are not shown, or that have no visible area on screen, add nothing, and
        // neither do their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A direct child of a RecyclerView is one row, and all its texts go on one line, for
        // example "row: Title | Channel".
        if (view.getParent() instanceof RecyclerView) {
            List<String> row = new ArrayList<>();
            rowTexts(view, row);
            texts.add("row: " + String.join(" | ", row));
        } else if (view instanceof TextView) {
            rowTexts(view, texts);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void rowTexts(View view, List<String> texts) {
        // Only shown, non-empty texts count; inside a row the visible area is not checked again.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rowTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
