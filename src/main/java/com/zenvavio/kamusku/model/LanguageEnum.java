/*
 * Two languages, each pairing a short code with a Locale built from that same code.
 * getLanguageName turns a constant into a display name read from the app's string resources.
 */
package com.zenvavio.kamusku.model;

import android.content.Context;

import com.ridapp.indo_arabic_dict.R;

import java.util.Locale;

public enum LanguageEnum {

    ARABIC("ar",new Locale("ar")),
    INDONESIAN("id",new Locale("id"));

    String languageCode;
    Locale locale;

    LanguageEnum(String languageCode, Locale locale){
        this.languageCode = languageCode;
        this.locale = locale;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName(Context context)
    {
        // Stays null only for a constant without a case below; both constants have one.
        String languageName = null;
        switch (this)
        {
            case INDONESIAN:
                languageName = context.getString(R.string.indonesian);
                break;
            case ARABIC:
                languageName = context.getString(R.string.arabic);
                break;
        }
        return languageName;
    }

    public Locale getLocale()
    {
        return locale;
    }
}
