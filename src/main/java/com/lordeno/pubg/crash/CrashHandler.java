package com.lordeno.pubg.crash;

import com.google.firebase.crash.FirebaseCrash;

import java.text.SimpleDateFormat;

/**
 * Firebase Crash.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  private static final String tag = CrashHandler.class.getSimpleName();
  private static CrashHandler instance = null;
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Created once on the first call; synchronized so that concurrent first calls share one
   * instance.
   */
  public static synchronized CrashHandler getInstance() {
    if (instance == null) {
      instance = new CrashHandler();
    }
    return instance;
  }

  /**
   * Sends the throwable, with its stack trace, to Firebase Crash; this method invokes no other
   * uncaught-exception handler.
   */
  public void uncaughtException(Thread thread, Throwable throwable) {
    StringBuilder crashReport = new StringBuilder();
    crashReport.append("uncaughtException thread:").append(thread.getId()).append(" excpetion:")
        .append(throwable.getMessage());
    FirebaseCrash.report(throwable);
  }
}
