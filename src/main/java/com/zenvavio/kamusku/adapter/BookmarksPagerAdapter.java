/*
 * Pages between two BookmarkListFragment tabs. Page 0 shows ARB_TO_IND bookmarks and any other
 * position shows IND_TO_ARB. instantiateItem refreshes fragments that are already attached, so
 * bookmark changes made elsewhere appear when a page is shown again. The tab titles come from
 * string resources in the same order.
 */
package com.zenvavio.kamusku.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.zenvavio.kamusku.fragment.BookmarkListFragment;
import com.zenvavio.kamusku.model.SearchingMode;
import com.ridapp.indo_arabic_dict.R;

public class BookmarksPagerAdapter extends FragmentStatePagerAdapter {
  private Context context;

  public BookmarksPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
  }

  @Override
  public int getCount() {
    // The count is fixed at two, which matches the two entries in getPageTitle's array. A larger
    // count would index past that array.
    return 2;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Log.d("kamusku", "BookmarksPagerAdapter instantiateItem");
    BookmarkListFragment fragment = (BookmarkListFragment) super.instantiateItem(container, position);
    // A fragment that getItem has just created has no activity yet, so it is not refreshed. A
    // fragment the pager keeps and reuses already has an activity and is reloaded.
    if (fragment.getActivity() != null) {
      fragment.refresh();
      Log.d("kamusku", "BookmarksPagerAdapter refreshing");
    }

    return fragment;
  }

  @Override
  public Fragment getItem(int position) {
    Log.d("kamusku", "BookmarksPagerAdapter getItem");
    SearchingMode searchingMode;
    // Every position other than 0 falls through to IND_TO_ARB.
    if (position == 0) {
      searchingMode = SearchingMode.ARB_TO_IND;
    }
    else {
      searchingMode = SearchingMode.IND_TO_ARB;
    }

    return BookmarkListFragment.create(searchingMode);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // The order of the titles must match the mode order chosen in getItem.
    String[] tabTitles = new String[]{context.getString(R.string.arb_ind), context.getString(R.string.ind_arb)};
    return tabTitles[position];
  }
}
