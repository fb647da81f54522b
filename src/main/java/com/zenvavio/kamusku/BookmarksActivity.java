/*
 * Shows the saved bookmarks in a view pager with a tab for each searching direction. The pager
 * gets its adapter from createPagerAdapter, so a subclass can reuse this layout and toolbar with
 * other tabs.
 */
package com.zenvavio.kamusku;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zenvavio.kamusku.adapter.BookmarksPagerAdapter;
import com.ridapp.indo_arabic_dict.R;

/**
 * Bookmarks of both directions, a tab each.
 */
public class BookmarksActivity extends AppCompatActivity {
  protected ViewPager viewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_bookmarks);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar_bookmarks));

    viewPager = (ViewPager) findViewById(R.id.viewpager_bookmarks);
    viewPager.setAdapter(createPagerAdapter());
  }

  /**
   * HistoryActivity overrides this to fill the same pager with history tabs. It is also called
   * again whenever the pager needs a fresh set of tabs.
   */
  protected PagerAdapter createPagerAdapter() {
    return new BookmarksPagerAdapter(getSupportFragmentManager(), this);
  }
}
