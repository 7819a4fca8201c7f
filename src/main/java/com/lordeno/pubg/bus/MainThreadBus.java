/*
 * Lazily creates one shared Otto bus whose post always reaches subscribers on the main thread:
 * directly when the caller is already on it, otherwise by queueing the delivery on a Handler bound
 * to the main looper.
 */
package com.lordeno.pubg.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Bus whose posts are delivered on the main thread.
 */
public final class MainThreadBus {

  private static Bus bus;

  /**
   * Synchronized so that concurrent first calls still create only one bus.
   */
  public static synchronized Bus getInstance() {
    if (bus == null) {
      bus = new MainThreadPoster();
    }
    return bus;
  }

  private static final class MainThreadPoster extends Bus {
    Handler handler = new Handler(Looper.getMainLooper());

    @Override public final void post(final Object event) {
      if (Looper.getMainLooper() == Looper.myLooper()) {
        super.post(event);
      } else {
        handler.post(new Runnable() {
          @Override public final void run() {
            MainThreadPoster.super.post(event);
            handler.removeCallbacks(this);
          }
        });
      }
    }
  }
}
