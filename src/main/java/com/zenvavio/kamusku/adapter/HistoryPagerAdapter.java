/*
 * Pages between two HistoryListFragment tabs, one for each SearchingMode. Tab titles come from
 * string resources in the same order as the modes.
 */
package com.zenvavio.kamusku.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvavio.kamusku.fragment.HistoryListFragment;
import com.zenvavio.kamusku.model.SearchingMode;
import com.ridapp.indo_arabic_dict.R;

public class HistoryPagerAdapter extends FragmentStatePagerAdapter {
  private Context context;

  public HistoryPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    // The default is ARB_TO_IND, so any position other than 0 or 1 falls back to the first tab's
    // mode.
    SearchingMode searchingMode = SearchingMode.ARB_TO_IND;
    if (position == 0) {
      searchingMode = SearchingMode.ARB_TO_IND;
    }
    else if (position == 1) {
      searchingMode = SearchingMode.IND_TO_ARB;
    }

    return HistoryListFragment.create(searchingMode);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Index 0 labels the ARB_TO_IND page and index 1 labels the IND_TO_ARB page, matching getItem.
    String[] tabTitles = new String[]{context.getString(R.string.arb_ind), context.getString(R.string.ind_arb)};
    return tabTitles[position];
  }
}
