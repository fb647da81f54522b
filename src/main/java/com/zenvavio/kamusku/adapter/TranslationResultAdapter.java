/*
 * Shows dictionary items in a list, one two-line row each: the word on top and its translation,
 * decoded from its stored bytes, below.
 */
package com.zenvavio.kamusku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvavio.kamusku.model.DictionaryItem;

import java.util.List;

/**
 * List of dictionary items, each row showing the word and its translation.
 */
public class TranslationResultAdapter extends ArrayAdapter<DictionaryItem> {
  public TranslationResultAdapter(Context context, List<DictionaryItem> dictionaryItemList) {
    // The layout resource id passed here is 0 because getView inflates its own row layout.
    super(context, 0, dictionaryItemList);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Inflates a row only when there is no recycled one to reuse; a reused row just gets new text.
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    DictionaryItem dictionaryItem = getItem(position);
    ((TextView) convertView.findViewById(android.R.id.text1)).setText(dictionaryItem.getWord());
    ((TextView) convertView.findViewById(android.R.id.text2)).setText(dictionaryItem.getResultStr());

    return convertView;
  }
}
