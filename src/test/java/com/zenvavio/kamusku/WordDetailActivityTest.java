/*
 * Tests the word detail screen from the extras that the lists send it: the formatted entry, the
 * history record, copy, speak, bookmark and back. Each test starts from reset databases, and open
 * waits for the screen's own threads before anything is asserted. Bookmark state is checked both
 * in the stored bookmarks and in the toolbar icon, which is read only after the main looper has
 * run, because the menu is rebuilt there.
 */
package com.zenvavio.kamusku;

import static com.zenvavio.kamusku.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.widget.TextView;

import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.kamusku.service.BookmarkService;
import com.zenvavio.kamusku.service.HistoryService;
import com.ridapp.indo_arabic_dict.R;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordDetailActivityTest {
  private Application app;

  @Before
  public void setUp() throws Exception {
    TestSupport.resetDatabases();
    app = RuntimeEnvironment.getApplication();
  }

  /**
   * Opens the detail screen with the extras that the lists give it, once its own thread has
   * recorded the word in the history.
   */
  private WordDetailActivity open(String word, String result, SearchingMode mode) throws Exception {
    // The extras use the keys word, result and searching_mode; the mode is passed as the
    // SearchingMode value itself.
    Intent intent = new Intent(app, WordDetailActivity.class)
        .putExtra("word", word).putExtra("result", result).putExtra("searching_mode", mode);
    WordDetailActivity activity = Robolectric.buildActivity(WordDetailActivity.class, intent).setup().get();
    // Without this wait, the history insert made on the screen's own thread could still be running
    // when a test reads the history.
    TestSupport.idleUntilAppThreadsEnd();
    return activity;
  }

  private static Menu menu(WordDetailActivity activity) {
    return ((Toolbar) activity.findViewById(R.id.toolbar_detail)).getMenu();
  }

  private static int bookmarkIcon(WordDetailActivity activity) {
    // A menu invalidation is rebuilt on the main looper.
    shadowOf(Looper.getMainLooper()).idle();
    // getCreatedFromResId gives the drawable resource the icon was loaded from, so it can be
    // compared with R.drawable ids to tell the filled icon from the empty one.
    return shadowOf(menu(activity).findItem(R.id.bookmark_menu).getIcon()).getCreatedFromResId();
  }

  @Test
  public void showsTheFormattedEntryAndRecordsTheWordInTheHistory() throws Exception {
    WordDetailActivity activity = open("bulan", "قمر\nشهر", SearchingMode.IND_TO_ARB);

    CharSequence text = ((TextView) activity.findViewById(R.id.textview_detail)).getText();
    // The shown text is the word, a blank line, then the result as given, for example bulan plus
    // two newlines plus the two-line Arabic result.
    assertEquals("bulan\n\nقمر\nشهر", text.toString());
    StyleSpan[] bold = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
    // The first bold span must cover exactly the headword and nothing of the result.
    assertEquals("bulan", text.subSequence(((Spanned) text).getSpanStart(bold[0]), ((Spanned) text).getSpanEnd(bold[0])).toString());
    // After the reset, the only history entry is the word this screen recorded.
    assertEquals("bulan", new HistoryService(app).fetchHistory(SearchingMode.IND_TO_ARB).get(0).getWord());
  }

  @Test
  public void copyPutsTheWordAndResultOnTheClipboard() throws Exception {
    WordDetailActivity activity = open("buku", "كتاب", SearchingMode.IND_TO_ARB);

    shadowOf(activity).clickMenuItem(R.id.copy_menu);
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip joins the word and the result with two spaces.
    assertEquals("buku  كتاب", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Word has been copied", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void speakIsOfferedForIndonesianOnlyAndSpeaksInItsLocale() throws Exception {
    WordDetailActivity arabic = open("كتاب", "buku", SearchingMode.ARB_TO_IND);
    // In the Arabic to Indonesian direction the speak item is hidden.
    assertFalse(menu(arabic).findItem(R.id.speak_word_menu).isVisible());

    WordDetailActivity activity = open("buku", "كتاب", SearchingMode.IND_TO_ARB);
    assertTrue(menu(activity).findItem(R.id.speak_word_menu).isVisible());
    TextToSpeech textToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance();
    // The init callback is fired with SUCCESS by hand, so the speech engine counts as ready before
    // the speak item is clicked.
    shadowOf(textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);

    shadowOf(activity).clickMenuItem(R.id.speak_word_menu);
    assertEquals("buku", shadowOf(textToSpeech).getLastSpokenText());
    // Locale id is Indonesian, the language of the word being spoken in this direction.
    assertEquals(new Locale("id"), shadowOf(textToSpeech).getCurrentLanguage());
  }

  @Test
  public void bookmarkTogglesTheWordAndItsIconAlsoWhenOpenedAgain() throws Exception {
    final BookmarkService bookmarkService = new BookmarkService(app);
    WordDetailActivity activity = open("buku", "كتاب", SearchingMode.IND_TO_ARB);
    assertEquals(R.drawable.ic_action_bookmark, bookmarkIcon(activity));

    shadowOf(activity).clickMenuItem(R.id.bookmark_menu);
    // The bookmark save is not assumed to be done when the click returns, so this waits until the
    // stored list holds the word.
    idleUntil(() -> !bookmarkService.fetchBookmarks(SearchingMode.IND_TO_ARB).isEmpty());
    assertEquals(R.drawable.ic_action_bookmarked, bookmarkIcon(activity));

    final WordDetailActivity reopened = open("buku", "كتاب", SearchingMode.IND_TO_ARB);
    // A fresh screen for the same word must find the stored bookmark by itself; the wait lasts
    // until its icon shows the filled state.
    idleUntil(() -> bookmarkIcon(reopened) == R.drawable.ic_action_bookmarked);

    shadowOf(reopened).clickMenuItem(R.id.bookmark_menu);
    // Clicking on a bookmarked word removes it, so this waits until the list is empty again.
    idleUntil(() -> bookmarkService.fetchBookmarks(SearchingMode.IND_TO_ARB).isEmpty());
    assertEquals(R.drawable.ic_action_bookmark, bookmarkIcon(reopened));
  }

  @Test
  public void backFinishesTheScreenAskingTheInterstitialToShow() throws Exception {
    WordDetailActivity activity = open("buku", "كتاب", SearchingMode.IND_TO_ARB);

    activity.onBackPressed();
    assertTrue(activity.isFinishing());
    // The ad wrapper logs under this tag only when show runs after init, so exactly one log line
    // means back asked for the interstitial exactly once.
    assertEquals(1, ShadowLog.getLogsForTag("AdmobInterstitialAd").size());
  }
}
