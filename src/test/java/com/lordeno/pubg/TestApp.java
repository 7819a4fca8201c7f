/*
 * Static helpers the test classes share to drive the app with Robolectric. startApi runs one API
 * server per JVM and publishes its URL through a system property. follow turns the next started
 * intent into a running activity. waitUntil alternates idling the main looper with short sleeps
 * until a condition holds. resetStatics must run before each test so that process-wide state left
 * by an earlier test does not leak into it.
 */
package com.lordeno.pubg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lordeno.pubg.bus.MainThreadBus;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import youtube.stub.YouTubeApiStub;

/** Drives the app as the host does: the stand-in API server, started activities, the main looper. */
public final class TestApp {
    /**
     * Kept for the whole JVM, so later calls to startApi reuse it; StartApp replaces it when it
     * restarts the server.
     */
    public static YouTubeApiStub api;

    /** Starts the stand-in API server once and points the app's Retrofit at it. */
    public static YouTubeApiStub startApi() throws Exception {
        if (api == null) {
            api = YouTubeApiStub.start(0);
        }
        // Set on every call, so the property matches the server even when the server was started
        // earlier.
        System.setProperty("youtube.api.baseUrl", api.baseUrl());
        return api;
    }

    /** Runs the main looper until the condition holds; the API's replies arrive on other threads. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // A 15 s wall-clock deadline. Each pass first idles the looper so that work posted from
        // other threads runs, then checks the condition, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Creates, starts and resumes the activity that `from` started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from) throws Exception {
        // Takes the intent off the shadow's started list, so each started activity can be followed
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        // The cast is unchecked: a caller whose T does not match the started class fails only
        // where the result is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The bus and ButterKnife's click debouncer are process-wide: a new bus for each test keeps old
     * screens off it, and a click left debounced by the last test must not swallow the next one.
     */
    public static void resetStatics() throws Exception {
        Field bus = MainThreadBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    public static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass gives NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
