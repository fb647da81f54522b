package com.zenvavio.kamusku;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.kamusku.service.LastSearchingModeService;
import com.ridapp.indo_arabic_dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app's launcher activity under Robolectric, types the word given as -Dword=..., and
 * prints what the search screen then shows. Run with: mvn -q test -Dtest=RunApp -Dword=WORD; with
 * -Dmode=IND_TO_ARB the app starts as if that searching mode had been saved; with -Dtranslate=true
 * it then picks Translate online from the menu and prints the message shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
  @Test
  public void run() throws Exception {
    // Saved before the activity starts, because onCreate reads the mode only once.
    if (System.getProperty("mode") != null) {
      new LastSearchingModeService(RuntimeEnvironment.getApplication())
          .saveCurrentSearchingMode(SearchingMode.getSearchingMode(System.getProperty("mode")));
    }
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    String word = System.getProperty("word", "");
    ((EditText) activity.findViewById(R.id.edittext_search)).setText(word);
    // Lets the searches end and their results reach the screen.
    TestSupport.idleUntilAppThreadsEnd();

    System.out.println(activity.getTitle() + "  [" + ((Button) activity.findViewById(R.id.button_searching_mode)).getText() + "]");
    System.out.println("Search: " + word);
    View results = activity.findViewById(R.id.result_container);
    // The result fragment shows either its no-result text or the list. Both use the same ids as
    // the bookmark screens.
    if (TestSupport.showsNoResult(results)) {
      System.out.println(((TextView) results.findViewById(R.id.textview_no_bookmark)).getText());
    } else {
      ListView listView = (ListView) results.findViewById(R.id.listview_bookmark);
      for (int i = 0; i < listView.getAdapter().getCount(); i++) {
        DictionaryItem item = (DictionaryItem) listView.getAdapter().getItem(i);
        System.out.println(item.getWord() + "  =  " + item.getResultStr().replace("\n", " / "));
      }
    }

    if (Boolean.getBoolean("translate")) {
      shadowOf(activity).clickMenuItem(R.id.translate_online_menu);
      // The translation call completes asynchronously, so the looper is idled until its dialog
      // appears.
      TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
      System.out.println("Translate online: "
          + ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }
  }
}
