/*
 * Runs each screen under Robolectric and checks what it shows and which activity a tap starts.
 * Each test first clears the database singletons and, where needed, adds bookmarks or history
 * through the services. Because lists and results are loaded on the app's own threads and reach
 * the views only through the main looper, the checks poll with idleUntil. Detail screens are
 * checked by reading the next started intent.
 */
package com.zenvavio.kamusku;

import static com.zenvavio.kamusku.TestSupport.idleUntil;
import static com.zenvavio.kamusku.TestSupport.listedWords;
import static com.zenvavio.kamusku.TestSupport.showsNoResult;
import static com.zenvavio.kamusku.TestSupport.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenvavio.kamusku.database.BookmarkDatabaseHelper;
import com.zenvavio.kamusku.fragment.ShowDataFragment;
import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.kamusku.service.BookmarkService;
import com.zenvavio.kamusku.service.HistoryService;
import com.ridapp.indo_arabic_dict.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  /**
   * The Robolectric application of the current test, used to build the services that seed data.
   */
  private Application app;

  @Before
  public void setUp() throws Exception {
    // Clears the singletons first, so the helpers open this test's database files instead of
    // keeping a previous test's.
    TestSupport.resetDatabases();
    app = RuntimeEnvironment.getApplication();
  }

  /**
   * Checks the intent that a list tap starts: the detail activity, given the word and the
   * searching direction as extras.
   */
  private static void assertOpensDetail(Intent intent, String word, SearchingMode mode) {
    assertEquals(WordDetailActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(word, intent.getStringExtra("word"));
    assertEquals(mode, intent.getSerializableExtra("searching_mode"));
  }

  @Test
  public void startOpensTheSearchScreenWhoseMenuOpensTheOtherScreens() throws Exception {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    // With no saved mode, the screen starts in Arabic to Indonesian, shown by this label. The
    // empty search box then gives the no-result text.
    assertEquals("Arab - Indonesia", ((Button) activity.findViewById(R.id.button_searching_mode)).getText().toString());
    idleUntil(() -> showsNoResult(activity.findViewById(R.id.result_container)));

    Class<?>[] menuScreens = {BookmarksActivity.class, HistoryActivity.class, OtherAppsActivity.class};
    Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar_main)).getMenu();
    for (int i = 0; i < menuScreens.length; i++) {
      // Items 0 to 2 are the app menu items, whose ids are their indexes in MainActivity.
      assertTrue(menu.findItem(i).isVisible());
      shadowOf(activity).clickMenuItem(i);
      // Each click must start the screen at the same index in menuScreens, so this also fixes the
      // order of the menu.
      assertEquals(menuScreens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void searchListsTheMatchingWordsInBothDirectionsAndATapOpensTheDetail() throws Exception {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    EditText searchBox = (EditText) activity.findViewById(R.id.edittext_search);

    searchBox.setText("كت");
    idleUntil(() -> Arrays.asList("كتاب", "كتب").equals(listedWords(activity.findViewById(R.id.result_container))));

    // Switching the mode searches the same Arabic text in the Indonesian direction, where it
    // matches nothing.
    activity.findViewById(R.id.button_searching_mode).performClick();
    idleUntil(() -> showsNoResult(activity.findViewById(R.id.result_container)));
    // A list refreshed into an empty result is shown in place of the no-result text.
    DictionaryItem item = new DictionaryItem();
    item.setWord("air");
    item.setResultStr("ماء");
    ((ShowDataFragment) activity.getSupportFragmentManager().findFragmentById(R.id.result_container))
        .refresh(new ArrayList<DictionaryItem>(Arrays.asList(item)));
    assertEquals(Arrays.asList("air"), listedWords(activity.findViewById(R.id.result_container)));
    assertFalse(showsNoResult(activity.findViewById(R.id.result_container)));
    searchBox.setText("bac");
    // "bac" gives "baca" and "bacaan" in that order, so the tap at position 1 below opens
    // "bacaan".
    idleUntil(() -> Arrays.asList("baca", "bacaan").equals(listedWords(activity.findViewById(R.id.result_container))));

    ListView listView = (ListView) activity.findViewById(R.id.listview_bookmark);
    listView.performItemClick(null, 1, 0);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertOpensDetail(intent, "bacaan", SearchingMode.IND_TO_ARB);
    // The detail intent also carries the translation as the result extra.
    assertEquals("قراءة", intent.getStringExtra("result"));
  }

  @Test
  public void aModeSwitchIsRememberedAcrossARestart() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    // Switching once from the default gives Indonesian to Arabic, which must be saved before the
    // screen is destroyed.
    controller.get().findViewById(R.id.button_searching_mode).performClick();
    controller.pause().stop().destroy();

    // A new instance reads the saved mode in onCreate.
    MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals("Indonesia - Arab", ((Button) restarted.findViewById(R.id.button_searching_mode)).getText().toString());
  }

  @Test
  public void bookmarksTabsListEachDirectionAndATapOpensTheDetail() throws Exception {
    BookmarkService bookmarkService = new BookmarkService(app);
    // One bookmark in each direction, so each tab must list only its own table.
    bookmarkService.addToBookmarks("buku", SearchingMode.IND_TO_ARB);
    bookmarkService.addToBookmarks("قلم", SearchingMode.ARB_TO_IND);

    final BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
    // Both tabs load separately, so the wait ends only when both show their single word.
    idleUntil(() -> Arrays.asList("buku").equals(listedWords(tab(activity, SearchingMode.IND_TO_ARB)))
        && Arrays.asList("قلم").equals(listedWords(tab(activity, SearchingMode.ARB_TO_IND))));

    ListView listView = (ListView) tab(activity, SearchingMode.IND_TO_ARB).findViewById(R.id.listview_bookmark);
    listView.performItemClick(null, 0, 0);
    assertOpensDetail(shadowOf(activity).getNextStartedActivity(), "buku", SearchingMode.IND_TO_ARB);
  }

  @Test
  public void historyTabsListNewestFirstAndClearingEmptiesBoth() throws Exception {
    HistoryService historyService = new HistoryService(app);
    // Two Indonesian entries are added in the order air, then buku.
    historyService.addHistory("air", SearchingMode.IND_TO_ARB);
    historyService.addHistory("buku", SearchingMode.IND_TO_ARB);
    historyService.addHistory("قلم", SearchingMode.ARB_TO_IND);

    final HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
    // The tab lists them newest first, so buku comes before air.
    idleUntil(() -> Arrays.asList("buku", "air").equals(listedWords(tab(activity, SearchingMode.IND_TO_ARB)))
        && Arrays.asList("قلم").equals(listedWords(tab(activity, SearchingMode.ARB_TO_IND))));

    shadowOf(activity).clickMenuItem(R.id.clear_history_menu);
    // Clearing runs on a thread and then rebuilds the tabs, so the wait ends only when both tabs
    // show the no-result text.
    idleUntil(() -> showsNoResult(tab(activity, SearchingMode.IND_TO_ARB))
        && showsNoResult(tab(activity, SearchingMode.ARB_TO_IND)));
  }

  @Test
  public void leavingTheBookmarksOrHistoryScreenBeforeItsListLoadsDoesNotCrash() throws Exception {
    final List<Throwable> crashes = new ArrayList<Throwable>();
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    // Collects exceptions from any thread, including the app's background loaders, instead of
    // letting them end the run. The old handler is restored once the threads have ended.
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    // The open transaction holds the lists' fetches until both screens are gone.
    SQLiteDatabase db = BookmarkDatabaseHelper.getInstance(app).getWritableDatabase();
    db.beginTransaction();
    try {
      // Each screen is destroyed while its fetch is still blocked by the transaction.
      Robolectric.buildActivity(BookmarksActivity.class).setup().pause().stop().destroy();
      Robolectric.buildActivity(HistoryActivity.class).setup().pause().stop().destroy();
    } finally {
      db.endTransaction();
    }
    // After the transaction ends the fetches complete, and their callbacks reach the destroyed
    // screens here; any crash they cause is collected.
    TestSupport.idleUntilAppThreadsEnd();
    Thread.setDefaultUncaughtExceptionHandler(handler);
    // The list must stay empty: no background thread may have thrown.
    assertEquals(new ArrayList<Throwable>(), crashes);
  }

  @Test
  public void otherAppsGridsShowTheirIconsAndATapOpensTheStoreEntry() throws Exception {
    OtherAppsActivity activity = Robolectric.buildActivity(OtherAppsActivity.class).setup().get();
    final GridView muslimApps = (GridView) activity.findViewById(R.id.muslim_apps_gridview);
    GridView otherApps = (GridView) activity.findViewById(R.id.other_apps_gridview);
    // The first grid holds eight apps and the second four.
    assertEquals(8, muslimApps.getAdapter().getCount());
    assertEquals(4, otherApps.getAdapter().getCount());

    // Icons load after layout, so the wait is until the first cell of the first grid has a
    // drawable.
    idleUntil(() -> muslimApps.getChildCount() > 0
        && ((ImageView) muslimApps.getChildAt(0).findViewById(R.id.app_icon_imageview)).getDrawable() != null);

    // Position 2 of the second grid must open that app's store page with a view intent.
    otherApps.performItemClick(null, 2, 0);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("market://details?id=com.example.agefarisi", intent.getDataString());

    // Without a store app the tap says so instead of crashing.
    shadowOf(app).checkActivities(true);
    muslimApps.performItemClick(null, 0, 0);
    otherApps.performItemClick(null, 0, 0);
    // One tap in each grid must each show a toast, so the count is 2.
    assertEquals(2, ShadowToast.shownToastCount());
  }
}
