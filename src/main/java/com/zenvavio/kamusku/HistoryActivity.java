/*
 * Reuses the bookmarks screen for history by supplying history tabs through createPagerAdapter,
 * and adds a menu item that clears the history. The clearing runs on its own thread. The pager's
 * adapter is then replaced on the UI thread, so the tabs are built again from the emptied tables.
 */
package com.zenvavio.kamusku;

import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvavio.kamusku.adapter.HistoryPagerAdapter;
import com.zenvavio.kamusku.service.HistoryService;
import com.ridapp.indo_arabic_dict.R;

/**
 * History of both directions, a tab each, on the bookmarks screen's layout.
 */
public class HistoryActivity extends BookmarksActivity {
  @Override
  protected PagerAdapter createPagerAdapter() {
    return new HistoryPagerAdapter(getSupportFragmentManager(), this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_history, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returns true at once, before the clearing thread has finished, so the menu closes without
    // waiting on the database.
    if (item.getItemId() == R.id.clear_history_menu) {
      // Cleared off the main thread; new tabs then load the empty history.
      new Thread() {
        @Override
        public void run() {
          new HistoryService(HistoryActivity.this).clearAllHistory();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Setting a new adapter, rather than changing the old one, drops the tab fragments
              // that still show the old rows.
              viewPager.setAdapter(createPagerAdapter());
            }
          });
        }
      }.start();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
