/*
 * Fills a grid with one cell per AppDescriptor, showing the app's icon and name in the item_app
 * layout. It reuses recycled cells when the grid supplies one and only inflates a new cell when it
 * does not.
 */
package com.zenvavio.kamusku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvavio.kamusku.model.AppDescriptor;
import com.ridapp.indo_arabic_dict.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppsGridAdapter extends ArrayAdapter<AppDescriptor> {
  public AppsGridAdapter(Context context, List<AppDescriptor> appDescriptorList) {
    // Zero is passed as the resource id because getView inflates item_app itself and never relies
    // on the base adapter's layout.
    super(context, 0, appDescriptorList);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_app, parent, false);
    }

    AppDescriptor app = getItem(position);
    ImageView imageView = (ImageView) convertView.findViewById(R.id.app_icon_imageview);
    // Picasso's into cancels any earlier load still pending for the same ImageView, so a recycled
    // cell does not end up showing a stale icon.
    Picasso.with(getContext()).load(app.getIconId()).into(imageView);

    TextView textView = (TextView) convertView.findViewById(R.id.app_name_textview);
    textView.setText(app.getName());

    return convertView;
  }
}
