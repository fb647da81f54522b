/*
 * Hosts the fragment that shows the grids of other apps, below this screen's toolbar.
 */
package com.zenvavio.kamusku;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zenvavio.kamusku.fragment.OtherAppsFragment;
import com.ridapp.indo_arabic_dict.R;

/**
 * Hosts the other apps grids.
 */
public class OtherAppsActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_other_apps);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar_other_apps));

    // The fragment is added only on first creation. After a recreation the fragment manager
    // restores it, and adding it again would stack a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.other_apps_container, OtherAppsFragment.newInstance())
          .commit();
    }
  }
}
