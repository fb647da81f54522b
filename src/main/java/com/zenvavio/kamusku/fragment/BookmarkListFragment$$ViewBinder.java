/*
 * Fills BookmarkListFragment's two view fields from a view tree by id, the list under
 * listview_bookmark and the empty-state text under textview_no_bookmark, each found with
 * findRequiredView and cast to the field's type.
 */
package com.zenvavio.kamusku.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ridapp.indo_arabic_dict.R;

// Generated code from Butter Knife. Do not modify!
public class BookmarkListFragment$$ViewBinder<T extends BookmarkListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_bookmark, "field 'bookmarkListView'");
    target.bookmarkListView = finder.castView(view, R.id.listview_bookmark, "field 'bookmarkListView'");
    view = finder.findRequiredView(source, R.id.textview_no_bookmark, "field 'noBookmarkTextView'");
    target.noBookmarkTextView = finder.castView(view, R.id.textview_no_bookmark, "field 'noBookmarkTextView'");
  }

  /**
   * Clears both fields so the fragment keeps no reference to views that are being released.
   */
  @Override public void unbind(T target) {
    target.bookmarkListView = null;
    target.noBookmarkTextView = null;
  }
}
