package com.zenvavio.kamusku;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvavio.kamusku.database.BookmarkDatabaseHelper;
import com.zenvavio.kamusku.database.DatabaseHelper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: fresh database helpers for each test, and waiting for work that the app runs
 * on its own threads.
 */
public class TestSupport {
  /**
   * The helpers are process-wide singletons; each test has its own application and files.
   */
  public static void resetDatabases() throws Exception {
    for (Class<?> helper : new Class<?>[]{BookmarkDatabaseHelper.class, DatabaseHelper.class}) {
      java.lang.reflect.Field instance = helper.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    }
  }

  /**
   * Idles the main looper until the condition holds, for at most ten seconds.
   */
  public static void idleUntil(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting");
      }
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }
  }
}
