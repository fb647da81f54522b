/*
 * Shows one dictionary entry received through intent extras and lets the user copy it, speak it
 * and bookmark it. onCreate binds the views, starts text-to-speech and the interstitial ad
 * wrapper, and renders the result as HTML. A worker thread then records the lookup in history,
 * reads the bookmark state and asks for the menu to be rebuilt. The bookmarked and
 * bookmarkLookedUp flags are shared between that worker and the menu callbacks. Leaving by Up or
 * Back plays a scale-and-slide exit animation, and Back also shows the interstitial.
 */
package com.zenvavio.kamusku;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.LanguageEnum;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.kamusku.service.BookmarkService;
import com.zenvavio.kamusku.service.HistoryService;
import com.zenvavio.lib.adutils.AdmobInterstitialAdWrapper;
import com.zenvavio.lib.tts.TextToSpeechWrapper;
import com.ridapp.indo_arabic_dict.R;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class WordDetailActivity extends AppCompatActivity {
  @Bind(R.id.textview_detail)
  HtmlTextView detailTextView;
  @Bind(R.id.toolbar_detail)
  Toolbar toolbar;

  /**
   * These three values are filled from the extras "word", "result" and "searching_mode". The copy,
   * speak, history and bookmark actions all use them.
   */
  protected String word;
  protected String result;
  protected SearchingMode searchingMode;

  private HistoryService historyService;
  private BookmarkService bookmarkService;

  private TextToSpeechWrapper textToSpeechWrapper;
  protected boolean ttsReady = false;
  /**
   * Starts from the background lookup and is flipped on each bookmark tap. onCreateOptionsMenu
   * reads it to pick the icon.
   */
  private boolean bookmarked = false;
  // The bookmark action waits for the lookup, so a tap is not overwritten by its late result.
  private boolean bookmarkLookedUp = false;

  private final int CHECK_CODE_TTS_ON_CREATE = 14322;
  private final int CHECK_CODE_TTS_ON_CLICK = 14331;

  private AdmobInterstitialAdWrapper admobInterstitialAdWrapper;
  private InterstitialAd interstitialAd;

  /**
   * This is looked up before setupAd runs, so an override of setupAd can place an ad in this
   * frame.
   */
  protected FrameLayout adFrame;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_word_detail);
    ButterKnife.bind(this);
    // While this screen is in front, the hardware volume keys adjust the media stream.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    setSupportActionBar(toolbar);
    // The Up arrow arrives in onOptionsItemSelected as android.R.id.home.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    historyService = new HistoryService(this);
    bookmarkService = new BookmarkService(this);
    textToSpeechWrapper = new TextToSpeechWrapper(this);
    textToSpeechWrapper.init();

    adFrame = (FrameLayout) findViewById(R.id.detailAdFrame);

    setupAd();

    // The activity expects all three extras. searchingMode must not be null, because the menu and
    // speech code call methods on it.
    Bundle bundle = getIntent().getExtras();
    word = bundle.getString("word");
    result = bundle.getString("result");
    Log.d("kamusku", "RESULT " + result);
    searchingMode = (SearchingMode) bundle.getSerializable("searching_mode");

    // The DictionaryItem is built only to turn the raw result string into formatted HTML for the
    // text view.
    DictionaryItem dictionaryItem = new DictionaryItem();
    dictionaryItem.setWord(word);
    dictionaryItem.setResultStr(result);

    setTitle(" " + word);

    detailTextView.setHtmlFromString(dictionaryItem.generateFormattedResult(), new HtmlTextView.LocalImageGetter());

    // The history record and the bookmark lookup run off the main thread, and the menu refresh is
    // posted back to the main looper because menus may only be touched there.
    new Thread() {
      @Override
      public void run() {
        historyService.addHistory(word, searchingMode);
        bookmarked = bookmarkService.isWordBookmarked(word, searchingMode);
        bookmarkLookedUp = true;

        (new Handler(getMainLooper())).post(
          new Thread() {
            @Override
            public void run() {
              supportInvalidateOptionsMenu(); //withoutThis, the new bookmarked state will not change the icon
            }
          })
        ;
      }
    }.start();

    // The wrapper is prepared at creation, and onBackPressed calls show on it.
    admobInterstitialAdWrapper = new AdmobInterstitialAdWrapper(this, Constants.INTERSTITIAL_AD_UNIT_ID);
    admobInterstitialAdWrapper.init();
  }

  /**
   * This is an empty hook, called in onCreate after adFrame is found and before the extras are
   * read.
   */
  protected void setupAd() {
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean status;

    // Up finishes the activity with the same exit animation as Back, but without showing the
    // interstitial.
    if (item.getItemId() == android.R.id.home) {
      finish();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out);
      status = true;
    } else if (item.getItemId() == R.id.copy_menu) {
      // The word and the result are joined by two spaces; for example, "kitab" and "buku" are
      // copied as "kitab  buku".
      ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      clipboardManager.setText(word + "  " + result);
      Toast.makeText(this, "Word has been copied", Toast.LENGTH_SHORT).show();
      status = true;
    } else if (item.getItemId() == R.id.speak_word_menu) {
      // Speech only plays when the wrapper reports it is ready; otherwise the tap does nothing.
      sayWords(word);
      status = true;
    } else if (item.getItemId() == R.id.bookmark_menu) {
      // The flag flips right away and the menu is rebuilt at once, while the storage write runs on
      // its own thread with a fresh BookmarkService.
      bookmarked = !bookmarked;

      final BookmarkService bookmarkService = new BookmarkService(this);
      if (bookmarked) {
        Thread thread = new Thread() {
          @Override
          public void run() {
            bookmarkService.addToBookmarks(word, searchingMode);
          }
        };
        thread.start();
      } else {
        Thread thread = new Thread() {
          @Override
          public void run() {
            bookmarkService.removeFromBookmarks(word, searchingMode);
          }
        };
        thread.start();
      }

      // Rebuilding the menu makes onCreateOptionsMenu choose the icon from the new flag value.
      supportInvalidateOptionsMenu();

      status = true;
    } else {
      status = super.onOptionsItemSelected(item);
    }

    return status;
  }

  @Override
  public void onBackPressed() {
    // The ad is shown before super.onBackPressed finishes the activity.
    admobInterstitialAdWrapper.show();

    super.onBackPressed();

    // overridePendingTransition only takes effect when it is called after the activity has
    // finished.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
      overridePendingTransition(R.anim.scale_in, R.anim.slide_out);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_word_detail, menu);

    MenuItem menuItem = menu.findItem(R.id.bookmark_menu);
    // Only the bookmarked icon is set here; the other state keeps the icon defined in the menu
    // resource.
    if (bookmarked) {
      menuItem.setIcon(R.drawable.ic_action_bookmarked);
    }
    // The item stays disabled until the worker sets bookmarkLookedUp. The worker's later menu
    // rebuild then enables it.
    menuItem.setEnabled(bookmarkLookedUp);

    MenuItem removeSpeakMenuItem = menu.findItem(R.id.speak_word_menu);
    // The two languages are compared by language code. When the source language is Arabic, the
    // speak action is hidden.
    if (searchingMode.getSourceLang().getLanguageCode().equals(LanguageEnum.ARABIC.getLanguageCode())) {
      removeSpeakMenuItem.setVisible(false);
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  private boolean checkTtsIntent() {
    PackageManager pm = getApplicationContext().getPackageManager();
    Intent intent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
    List<ResolveInfo> resultList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

    return resultList.size() > 0;
  }

  private void sayWords(String words) {
    if (textToSpeechWrapper.isReady()) {
      // The language is set from the source locale before each call to speak.
      textToSpeechWrapper.setLanguage(searchingMode.getSourceLang().getLocale());
      textToSpeechWrapper.speak(words);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The speech engine is released once the activity is destroyed.
    textToSpeechWrapper.destroy();
  }
}
