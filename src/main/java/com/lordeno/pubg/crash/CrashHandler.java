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
  // The handler that was the default when this one was created, before it replaced it.
  private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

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
   * Sends the throwable, with its stack trace, to Firebase Crash, then hands it on to the previous
   * default handler, which ends the process.
   */
  public void uncaughtException(Thread thread, Throwable throwable) {
    StringBuilder crashReport = new StringBuilder();
    crashReport.append("uncaughtException thread:").append(thread.getId()).append(" excpetion:")
        .append(throwable.getMessage());
    FirebaseCrash.report(throwable);
    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, throwable);
    }
  }
}
