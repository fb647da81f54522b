/*
 * Stateless static helpers that other classes call directly; the only stored state they touch is
 * default shared preferences, which the ad rules read with keys taken from string resources. The
 * ad rules build on each other: showListViewAd and showOnlineTranslationAd both depend on
 * useNewAdPlacement, and adjustDictionaryItemPosition uses showAds with ADS_POSITION to map list
 * positions past the ad slot back to item indexes. The translator helpers build a Gson-backed
 * Retrofit client for the translate interface and pick an API key at random for each call.
 */
package com.zenvavio.kamusku.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenvavio.kamusku.model.LanguageEnum;
import com.zenvavio.kamusku.model.SearchingMode;
import com.ridapp.indo_arabic_dict.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUtils {

    public static final String INTERSTITIAL_COUNTER = "INTERSTITIAL_COUNTER";

    public static final String TRANSLATOR_URL_PROPERTY = "translator.url";

    /**
     * Minimum screen width in dp before the list-view ad is shown.
     */
    public static final int BANNER_WIDTH = 320;

    /**
     * Returns the package versionCode, or 0 when the package info cannot be read.
     */
    public static int getAppVersion(Context context) {
        int appVer = 0;
        PackageManager packManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packManager.getPackageInfo(context.getPackageName(), 0);
            appVer = packageInfo.versionCode;
        } catch (Exception e) {
            // we do nothing here!
        }
        return appVer;
    }

    /**
     * Get device category
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_SMALL
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_LARGE
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_NORMAL
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_XLARGE
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_MASK
     */
    public static int getDeviceScreenCategory(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Keep only the screen size bits
        return screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    // Calls the hidden setHasEmbeddedTabs of the action bar through reflection
    public static void setHasEmbeddedTabs(Object inActionBar, boolean inHasEmbeddedTabs) {
        Class<?> actionBarClass = inActionBar.getClass();
        Log.d("kamusku", actionBarClass.getName());
        // Support-library wrapper classes are stepped up to the ancestor that declares mActionBar:
        // one level for ActionBarImplJB, two for ActionBarImplJBMR2.
        if ("android.support.v7.app.ActionBarImplJB".equals(actionBarClass.getName())) {
            actionBarClass = actionBarClass.getSuperclass();
        }
        if ("android.support.v7.app.ActionBarImplJBMR2".equals(actionBarClass.getName())) {
            actionBarClass = actionBarClass.getSuperclass().getSuperclass();
        }
        try {
            // When mActionBar is found, the wrapped action bar replaces the target and its class
            // is used for the method lookup; otherwise the call is tried on the original object.
            Field actionBarField = actionBarClass.getDeclaredField("mActionBar");
            actionBarField.setAccessible(true);
            inActionBar = actionBarField.get(inActionBar);
            actionBarClass = inActionBar.getClass();
        } catch (IllegalAccessException e) {

        } catch (NoSuchFieldException e) {
            Log.e("kamusku","NO SUCH FIELD EXCEPTION");
        } catch (IllegalArgumentException e) {

        }
        try {
            // getDeclaredMethod looks only at the class itself, so the method must be declared on
            // that exact class; the caught reflection failures are logged or ignored rather than
            // thrown.
            Method method = actionBarClass.getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
            method.setAccessible(true);
            method.invoke(inActionBar, inHasEmbeddedTabs);
        } catch (NoSuchMethodException e) {
            Log.e("kamusku","NO SUCH METHODEXCEPTION");
        } catch (InvocationTargetException e) {
            Log.e("kamusku","INVOCATION TARGET EXCEPTION");
        } catch (IllegalAccessException e) {

        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * ARB_TO_IND maps to ARABIC and every other mode to INDONESIAN.
     */
    public static LanguageEnum getLanguageEnumBySearchingMode(SearchingMode searchingMode) {
        if (searchingMode == SearchingMode.ARB_TO_IND) {
            return LanguageEnum.ARABIC;
        } else {
            return LanguageEnum.INDONESIAN;
        }
    }

    /**
     * The reverse of the method above: ARB_TO_IND gives INDONESIAN and any other mode gives
     * ARABIC.
     */
    public static LanguageEnum getLanguageEnumByInvertedSearchingMode(SearchingMode searchingMode) {
        if (searchingMode == SearchingMode.ARB_TO_IND) {
            return LanguageEnum.INDONESIAN;
        } else {
            return LanguageEnum.ARABIC;
        }
    }

    /**
     * List position taken by the ad row when ads are shown.
     */
    public static final int ADS_POSITION = 1;

    /**
     * Reads the boolean preference keyed by the show_ads string resource, false when unset.
     */
    public static boolean showAds(Context context) {
        String showAdsPrefKey = context.getString(R.string.show_ads);
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(showAdsPrefKey, false);
    }

    public static boolean showListViewAd(Context context) {
        // Only works from ice cream and above
        // Only works if screen width more than BANNER_WIDTH
        return useNewAdPlacement(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                context.getResources().getConfiguration().screenWidthDp >= BANNER_WIDTH;
    }

    public static boolean showOnlineTranslationAd(Context context) {
        return useNewAdPlacement(context);
    }

    /**
     * Preference flag, false when unset, that gates both the list-view ad and the online
     * translation ad.
     */
    public static boolean useNewAdPlacement(Context context) {
        String useNewAdPlacementPrefKey = context.getString(R.string.use_new_ad_placement);
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(useNewAdPlacementPrefKey, false);
    }

    /**
     * Maps a list position to a dictionary item index: with ads on and ADS_POSITION 1, position 0
     * stays 0 and position 3 becomes 2; with ads off the position comes back unchanged.
     */
    public static int adjustDictionaryItemPosition(Context context, int originPosition) {
        if (showAds(context) && originPosition >= AppUtils.ADS_POSITION) {
            return originPosition - 1;
        }
        return originPosition;
    }



    /**
     * Forces the window's soft input to visible and asks the input method to show the keyboard for
     * the given field.
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the keyboard using the decor view's window token, so no focused view is needed.
     */
    public static void hideKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Retrofit needs the base URL to end with "/" so the relative "translate?" path is appended
     * rather than replacing the last segment. The system property TRANSLATOR_URL_PROPERTY, when
     * set, replaces the default address.
     */
    public static Retrofit buildRetrofitForTranslator() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty(TRANSLATOR_URL_PROPERTY, "https://translate.yandex.net/api/v1.5/tr.json/"))
                .build();
    }

    /**
     * Picks one entry uniformly at random on each call, so consecutive translate requests may use
     * different keys; each distinct entry appears seven times among the 21, so each is equally
     * likely.
     */
    public static String getKeys(){

        String keys[] = {
                "YOUR_TRANSLATE_API_KEY_1",
                "YOUR_TRANSLATE_API_KEY_2",
                "YOUR_TRANSLATE_API_KEY_3",
                "YOUR_TRANSLATE_API_KEY_1",
                "YOUR_TRANSLATE_API_KEY_2",
                "YOUR_TRANSLATE_API_KEY_3",
                "YOUR_TRANSLATE_API_KEY_1",
                "YOUR_TRANSLATE_API_KEY_2",
                "YOUR_TRANSLATE_API_KEY_3",
                "YOUR_TRANSLATE_API_KEY_1",
                "YOUR_TRANSLATE_API_KEY_2",
                "YOUR_TRANSLATE_API_KEY_3",
                "YOUR_TRANSLATE_API_KEY_1",
                "YOUR_TRANSLATE_API_KEY_2",
                "YOUR_TRANSLATE_API_KEY_3",
                "YOUR_TRANSLATE_API_KEY_1",
                "YOUR_TRANSLATE_API_KEY_2",
                "YOUR_TRANSLATE_API_KEY_3",
                "YOUR_TRANSLATE_API_KEY_1",
                "YOUR_TRANSLATE_API_KEY_2",
                "YOUR_TRANSLATE_API_KEY_3"
            };
        // nextInt(keys.length) returns a value from 0 to length minus 1, so the index is always in
        // bounds.
        return keys[new Random().nextInt(keys.length)];
    }
}
