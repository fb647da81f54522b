/*
 * Keeps the last chosen SearchingMode in default shared preferences under PREF_KEY as its string
 * value and reads it back through SearchingMode.getSearchingMode.
 */
package com.zenvavio.kamusku.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvavio.kamusku.model.SearchingMode;

public class LastSearchingModeService {

    public static final String PREF_KEY = "last_searching_mode";

    private SharedPreferences sharedPreferences;
    private Context context;

    public LastSearchingModeService(Context context) {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SearchingMode fetchCurrentSearchingMode() {
        // An unset preference yields an empty string, and getSearchingMode decides which mode that
        // maps to.
        String pref = sharedPreferences.getString(PREF_KEY, "");
        return SearchingMode.getSearchingMode(pref);
    }

    public void saveCurrentSearchingMode(SearchingMode searchingMode) {
        // apply() writes asynchronously, so the call returns before the value reaches disk.
        sharedPreferences.edit()
                .putString(PREF_KEY, searchingMode.getVal())
                .apply();
    }

}
