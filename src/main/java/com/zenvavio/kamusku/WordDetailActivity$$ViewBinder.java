/*
 * Implements ButterKnife's ViewBinder for WordDetailActivity. bind finds the detail text view and
 * the toolbar by id in the source, casts them and stores them in the activity's package-visible
 * fields. If a view is missing, the lookup fails with the quoted field name. unbind clears both
 * fields so the views are no longer held.
 */
package com.zenvavio.kamusku;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ridapp.indo_arabic_dict.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class WordDetailActivity$$ViewBinder<T extends WordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_detail, "field 'detailTextView'");
    target.detailTextView = finder.castView(view, R.id.textview_detail, "field 'detailTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_detail, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_detail, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.detailTextView = null;
    target.toolbar = null;
  }
}
