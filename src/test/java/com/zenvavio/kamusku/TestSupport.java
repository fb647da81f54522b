package com.zenvavio.kamusku;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.zenvavio.kamusku.database.BookmarkDatabaseHelper;
import com.zenvavio.kamusku.database.DatabaseHelper;
import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.SearchingMode;
import com.ridapp.indo_arabic_dict.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
      // Reflection reaches the private static field. Setting it to null makes the next getInstance
      // build a new helper.
      java.lang.reflect.Field instance = helper.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    }
  }

  /**
   * Idles the main looper until the condition holds, for at most ten seconds.
   */
  public static void idleUntil(Callable<Boolean> condition) throws Exception {
    // Uses a wall-clock deadline, because idling advances only the looper's simulated clock.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting");
      }
      // The sleep gives app threads real time to run. The idle then runs what they posted and any
      // delayed work now due.
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }
  }

  /**
   * Idles the main looper until the threads that the app started with new Thread() have ended.
   */
  public static void idleUntilAppThreadsEnd() throws Exception {
    idleUntil(() -> {
      for (Thread thread : Thread.getAllStackTraces().keySet()) {
        // Threads made with new Thread() and no name are called Thread-N. Threads with other names
        // are not waited for.
        if (thread.isAlive() && thread.getName().matches("Thread-\\d+")) {
          return false;
        }
      }
      return true;
    });
    // Runs whatever the last thread posted just before it ended.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The words that the list under root shows; none while it is hidden or not loaded.
   */
  public static List<String> listedWords(View root) {
    List<String> words = new ArrayList<String>();
    ListView listView = (ListView) root.findViewById(R.id.listview_bookmark);
    // A hidden or unloaded list gives no words, so an empty list can be awaited like any other.
    if (listView != null && listView.getVisibility() == View.VISIBLE && listView.getAdapter() != null) {
      for (int i = 0; i < listView.getAdapter().getCount(); i++) {
        words.add(((DictionaryItem) listView.getAdapter().getItem(i)).getWord());
      }
    }
    return words;
  }

  public static boolean showsNoResult(View root) {
    View noResult = root.findViewById(R.id.textview_no_bookmark);
    return noResult != null && noResult.getVisibility() == View.VISIBLE;
  }

  /**
   * The view of the tab or list fragment that shows the given direction.
   */
  public static View tab(FragmentActivity activity, SearchingMode mode) {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      // Null entries and fragments without a view are skipped. Tabs are told apart by their
      // searching_mode argument.
      if (fragment != null && fragment.isAdded() && fragment.getView() != null
          && mode == fragment.getArguments().getSerializable("searching_mode")) {
        return fragment.getView();
      }
    }
    throw new AssertionError("no tab for " + mode);
  }
}
