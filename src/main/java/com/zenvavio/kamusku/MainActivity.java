/*
 * Runs a dictionary search each time the search box or the searching mode changes, and shows the
 * result in a ShowDataFragment. Searches run through WordSearchingService, which reports back in
 * onResult. Because results can come back in any order, a result is shown only if its word still
 * matches the box. The mode is restored from LastSearchingModeService and saved on every switch.
 * The menu opens the other screens, or sends the text to the online translator and shows the
 * outcome in a dialog.
 */
package com.zenvavio.kamusku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenvavio.kamusku.fragment.ShowDataFragment;
import com.zenvavio.kamusku.model.AppMenuItem;
import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.kamusku.retrofit.model.ZenvavioTranslateResult;
import com.zenvavio.kamusku.retrofit.service.ZenvavioTranslateService;
import com.zenvavio.kamusku.service.LastSearchingModeService;
import com.zenvavio.kamusku.service.WordSearchingService;
import com.zenvavio.kamusku.util.AppUtils;
import com.ridapp.indo_arabic_dict.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The search screen: a search box, the searching mode, and the results of the text typed so far.
 */
public class MainActivity extends AppCompatActivity implements WordSearchingService.WordSearchingResultListener {
  private EditText searchEditText;
  private Button searchingModeButton;

  private SearchingMode searchingMode;
  private LastSearchingModeService lastSearchingModeService;
  private WordSearchingService wordSearchingService;
  /**
   * Set in onDestroy, and read by onResult and by the online dialog. Both can be called after the
   * screen has gone.
   */
  private boolean destroyed = false;

  /**
   * A list index doubles as its menu item's id and order: index 0 is bookmarks, 1 is history and 2
   * is other apps. onOptionsItemSelected maps the id back to the activity by index.
   */
  private final List<AppMenuItem> appMenuItems = new ArrayList<AppMenuItem>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));

    addAppMenuItem(R.string.bookmarks, BookmarksActivity.class);
    addAppMenuItem(R.string.history, HistoryActivity.class);
    addAppMenuItem(R.string.other_apps, OtherAppsActivity.class);

    lastSearchingModeService = new LastSearchingModeService(this);
    wordSearchingService = new WordSearchingService(this, this);
    // Restores the mode from the last switch, so the choice survives a restart of the screen.
    searchingMode = lastSearchingModeService.fetchCurrentSearchingMode();

    searchEditText = (EditText) findViewById(R.id.edittext_search);
    searchingModeButton = (Button) findViewById(R.id.button_searching_mode);
    showSearchingMode();

    searchingModeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Toggles between the two modes. The new mode is saved at once and the same text is
        // searched again in the new direction.
        searchingMode = searchingMode == SearchingMode.ARB_TO_IND ? SearchingMode.IND_TO_ARB : SearchingMode.ARB_TO_IND;
        lastSearchingModeService.saveCurrentSearchingMode(searchingMode);
        showSearchingMode();
        search();
      }
    });

    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every edit starts a search. Stale replies from earlier keystrokes are filtered out in
        // onResult.
        search();
      }
    });

    // Searches once even with the box empty, so the result area is filled as soon as the screen
    // opens.
    search();
  }

  private void addAppMenuItem(int stringId, Class activityClass) {
    AppMenuItem appMenuItem = new AppMenuItem();
    appMenuItem.setStringId(stringId);
    appMenuItem.setActivityClass(activityClass);
    appMenuItems.add(appMenuItem);
  }

  private void showSearchingMode() {
    searchingModeButton.setText(searchingMode == SearchingMode.ARB_TO_IND ? R.string.arb_ind : R.string.ind_arb);
  }

  private void search() {
    wordSearchingService.searchWord(searchEditText.getText().toString(), searchingMode);
  }

  /**
   * Results can arrive in any order, so one for a word that is no longer in the box is dropped, as
   * is one that arrives after the screen is gone.
   */
  @Override
  public void onResult(String word, List<DictionaryItem> result) {
    // For example, after typing "b" and then "ba", a late result for "b" is ignored because the
    // box now reads "ba".
    if (!destroyed && word.equals(searchEditText.getText().toString())) {
      // commitAllowingStateLoss lets a result that arrives after the activity has saved its state
      // still replace the fragment; a plain commit would throw at that point.
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.result_container, ShowDataFragment.create(searchingMode, result))
          .commitAllowingStateLoss();
    }
  }

  @Override
  protected void onDestroy() {
    // Set before super.onDestroy, so a callback that runs during or after teardown sees the flag.
    destroyed = true;
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    for (int i = 0; i < appMenuItems.size(); i++) {
      // The item id and order are both the index, matching the lookup in onOptionsItemSelected.
      menu.add(Menu.NONE, i, i, appMenuItems.get(i).getStringId());
    }
    // Its order is the number of app menu items, so it always comes after them. Its id is a
    // resource id, which is checked separately from the index range.
    menu.add(Menu.NONE, R.id.translate_online_menu, appMenuItems.size(), R.string.translate_online);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // An id from 0 up to size minus 1 is an index into appMenuItems. For example, id 1 starts
    // HistoryActivity.
    if (item.getItemId() >= 0 && item.getItemId() < appMenuItems.size()) {
      startActivity(new Intent(this, appMenuItems.get(item.getItemId()).getActivityClass()));
      return true;
    } else if (item.getItemId() == R.id.translate_online_menu) {
      translateOnline();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Sends the search box's text to the online translator; the outcome is shown when it comes back.
   */
  private void translateOnline() {
    // A new Retrofit service is built for each request. The text and mode are read now, so later
    // edits do not change a request already in flight.
    ZenvavioTranslateService translateService = AppUtils.buildRetrofitForTranslator().create(ZenvavioTranslateService.class);
    translateService.translate(AppUtils.getKeys(), searchEditText.getText().toString(), searchingMode.getLanguageCodeOnline())
        .enqueue(new Callback<ZenvavioTranslateResult>() {
          @Override
          public void onResponse(Call<ZenvavioTranslateResult> call, Response<ZenvavioTranslateResult> response) {
            if (response.isSuccessful() && response.body() != null && response.body().getText() != null) {
              // The service returns the translation as several strings, which are joined one per
              // line.
              showOnlineTranslateResult(OnlineTranslateResultEnum.SUCCESS, TextUtils.join("\n", response.body().getText()));
            } else if (response.code() == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
              showOnlineTranslateResult(OnlineTranslateResultEnum.TOO_LONG, null);
            } else {
              showOnlineTranslateResult(OnlineTranslateResultEnum.UNAVAILABLE, null);
            }
          }

          @Override
          public void onFailure(Call<ZenvavioTranslateResult> call, Throwable t) {
            // An IOException is a network failure. Any other throwable, such as a response that
            // cannot be parsed, is reported as unavailable.
            showOnlineTranslateResult(t instanceof IOException ? OnlineTranslateResultEnum.CONNECTION_FAILED : OnlineTranslateResultEnum.UNAVAILABLE, null);
          }
        });
  }

  private void showOnlineTranslateResult(final OnlineTranslateResultEnum result, final String translation) {
    // Posts to the UI thread whatever thread the callback runs on, because the dialog must be
    // built there.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // No dialog is shown once the screen is destroyed.
        if (destroyed) {
          return;
        }
        String message;
        switch (result) {
          case SUCCESS:
            message = translation;
            break;
          case CONNECTION_FAILED:
            message = getString(R.string.online_connection_failed);
            break;
          case TOO_LONG:
            message = getString(R.string.online_too_long);
            break;
          // Covers UNAVAILABLE and any other value.
          default:
            message = getString(R.string.online_unavailable);
        }
        new AlertDialog.Builder(MainActivity.this)
            .setTitle(R.string.translate_online)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show();
      }
    });
  }
}
