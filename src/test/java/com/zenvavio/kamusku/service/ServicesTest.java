/*
 * Tests the services against reset databases: prefix word search through a listener, history
 * capped per direction and listed newest first, bookmarks kept apart per direction, and the
 * fallback searching mode. search turns the listener's callback into a return value. words reduces
 * DictionaryItem lists to their words, in order, so the lists can be compared directly.
 */
package com.zenvavio.kamusku.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.zenvavio.kamusku.TestSupport;
import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.SearchingMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
  private Application app;

  @Before
  public void setUp() throws Exception {
    TestSupport.resetDatabases();
    app = RuntimeEnvironment.getApplication();
  }

  private static List<String> words(List<DictionaryItem> items) {
    List<String> words = new ArrayList<String>();
    for (DictionaryItem item : items) {
      words.add(item.getWord());
    }
    return words;
  }

  /**
   * The anonymous listener can only reach effectively final locals, so the result goes into a
   * list, which also tells the waiting loop when the callback has run.
   */
  private List<String> search(String word, SearchingMode mode) throws Exception {
    final List<List<String>> found = new ArrayList<List<String>>();
    new WordSearchingService(app, new WordSearchingService.WordSearchingResultListener() {
      @Override
      public void onResult(String word, List<DictionaryItem> result) {
        // The callback must arrive on the main looper.
        assertSame(Looper.getMainLooper(), Looper.myLooper());
        found.add(words(result));
      }
    }).searchWord(word, mode);
    TestSupport.idleUntil(() -> !found.isEmpty());
    return found.get(0);
  }

  @Test
  public void prefixSearchFindsTheWordsThePrefixStartsInBothDirections() throws Exception {
    // "badan" sorts just past the bound "bad" of "bac"; "كاتب" starts with "ك" but not "كت".
    assertEquals(Arrays.asList("baca", "bacaan"), search("bac", SearchingMode.IND_TO_ARB));
    assertEquals(Arrays.asList("كتاب", "كتب"), search("كت", SearchingMode.ARB_TO_IND));
    // An entry of several words whose text starts with the prefix, such as rumah sakit, is found
    // along with the exact word.
    assertEquals(Arrays.asList("rumah", "rumah sakit"), search("rumah", SearchingMode.IND_TO_ARB));
    // An empty prefix finds nothing.
    assertTrue(search("", SearchingMode.IND_TO_ARB).isEmpty());
  }

  @Test
  public void historyKeepsTheNewestHundredNewestFirst() {
    String[] indWords = {"air", "baca", "buku", "guru", "rumah"};
    String[] arbWords = {"كتاب", "قلم", "بيت"};
    HistoryService historyService = new HistoryService(app);
    // 105 additions per direction go past the cap of 100, and the words cycle by i modulo the
    // array length.
    for (int i = 0; i < 105; i++) {
      historyService.addHistory(indWords[i % indWords.length], SearchingMode.IND_TO_ARB);
      historyService.addHistory(arbWords[i % arbWords.length], SearchingMode.ARB_TO_IND);
    }

    List<String> ind = words(historyService.fetchHistory(SearchingMode.IND_TO_ARB));
    List<String> arb = words(historyService.fetchHistory(SearchingMode.ARB_TO_IND));
    // Only 5 distinct words fill 100 entries, so repeated additions are kept as separate entries
    // rather than merged.
    assertEquals(100, ind.size());
    assertEquals(100, arb.size());
    // Entry 104 was the last added.
    assertEquals(Arrays.asList("rumah", "guru", "buku", "baca", "air"), ind.subList(0, 5));
    // The last three indices are 104, 103 and 102; modulo 3 they give 2, 1 and 0, so the order is
    // بيت, قلم, كتاب.
    assertEquals(Arrays.asList("بيت", "قلم", "كتاب"), arb.subList(0, 3));

    historyService.clearAllHistory();
    // clearAllHistory empties both directions, not only one.
    assertTrue(historyService.fetchHistory(SearchingMode.IND_TO_ARB).isEmpty());
    assertTrue(historyService.fetchHistory(SearchingMode.ARB_TO_IND).isEmpty());
  }

  @Test
  public void bookmarksAreAddedFoundListedAndRemovedPerDirection() {
    BookmarkService bookmarkService = new BookmarkService(app);
    bookmarkService.addToBookmarks("buku", SearchingMode.IND_TO_ARB);
    bookmarkService.addToBookmarks("قلم", SearchingMode.ARB_TO_IND);

    assertTrue(bookmarkService.isWordBookmarked("buku", SearchingMode.IND_TO_ARB));
    // A bookmark belongs to one direction; the same word is not bookmarked in the other.
    assertFalse(bookmarkService.isWordBookmarked("buku", SearchingMode.ARB_TO_IND));
    assertEquals(Arrays.asList("buku"), words(bookmarkService.fetchBookmarks(SearchingMode.IND_TO_ARB)));
    assertEquals(Arrays.asList("قلم"), words(bookmarkService.fetchBookmarks(SearchingMode.ARB_TO_IND)));

    // Removing a word that was never bookmarked leaves the list unchanged and throws nothing.
    bookmarkService.removeFromBookmarks("rumah", SearchingMode.IND_TO_ARB);
    assertEquals(Arrays.asList("buku"), words(bookmarkService.fetchBookmarks(SearchingMode.IND_TO_ARB)));

    bookmarkService.removeFromBookmarks("buku", SearchingMode.IND_TO_ARB);
    assertFalse(bookmarkService.isWordBookmarked("buku", SearchingMode.IND_TO_ARB));
    assertTrue(bookmarkService.fetchBookmarks(SearchingMode.IND_TO_ARB).isEmpty());
  }

  @Test
  public void searchingModeFallsBackToArabicToIndonesian() {
    // After the reset no mode is stored, and the service returns ARB_TO_IND.
    assertEquals(SearchingMode.ARB_TO_IND, new LastSearchingModeService(app).fetchCurrentSearchingMode());
    // An unknown name and null both map to ARB_TO_IND; only a matching name gives another mode.
    assertEquals(SearchingMode.ARB_TO_IND, SearchingMode.getSearchingMode("AUTO"));
    assertEquals(SearchingMode.ARB_TO_IND, SearchingMode.getSearchingMode(null));
    assertEquals(SearchingMode.IND_TO_ARB, SearchingMode.getSearchingMode("IND_TO_ARB"));
  }
}
