/*
 * Stand-in for the maker's AdMob interstitial helper. Ads are an outside service that is not
 * rebuilt here: init() marks the ad as loaded and show() only logs that it would be shown.
 */
package com.zenvavio.lib.adutils;

import android.content.Context;
import android.util.Log;

public class AdmobInterstitialAdWrapper {
  private static final String TAG = "AdmobInterstitialAd";

  private final String adUnitId;
  private boolean loaded = false;

  public AdmobInterstitialAdWrapper(Context context, String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void init() {
    loaded = true;
  }

  public void show() {
    if (loaded) {
      Log.i(TAG, "Interstitial " + adUnitId + " shown");
    }
  }
}
