/*
 * Fills HistoryListFragment's two view fields from a view tree by id, placing listview_bookmark in
 * historyListView and textview_no_bookmark in noHistoryTextView, each found with findRequiredView
 * and cast to the field's type.
 */
package com.zenvavio.kamusku.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ridapp.indo_arabic_dict.R;

// Generated code from Butter Knife. Do not modify!
public class HistoryListFragment$$ViewBinder<T extends HistoryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_bookmark, "field 'historyListView'");
    target.historyListView = finder.castView(view, R.id.listview_bookmark, "field 'historyListView'");
    view = finder.findRequiredView(source, R.id.textview_no_bookmark, "field 'noHistoryTextView'");
    target.noHistoryTextView = finder.castView(view, R.id.textview_no_bookmark, "field 'noHistoryTextView'");
  }

  /**
   * Clears both fields so the fragment keeps no reference to views that are being released.
   */
  @Override public void unbind(T target) {
    target.historyListView = null;
    target.noHistoryTextView = null;
  }
}
