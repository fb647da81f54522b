/*
 * Holds shared constants: a log tag and the banner and interstitial ad unit identifiers.
 */
package com.zenvavio.kamusku;

public class Constants {
  public static final String TAG = "kamusku_arab";

  public static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID";

  public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID";
}
