/*
 * Three search modes, each with a string value equal to its name. The direction lookups map
 * ARB_TO_IND and IND_TO_ARB onto source and target languages. AUTO gets null from the two name
 * methods and ARABIC from getSourceLang and getTargetLang.
 */
package com.zenvavio.kamusku.model;

import android.content.Context;
import android.support.annotation.NonNull;

public enum SearchingMode {
    AUTO("AUTO"),
    ARB_TO_IND("ARB_TO_IND"),
    IND_TO_ARB("IND_TO_ARB");

    private String val;

    SearchingMode(String val) {

        this.val = val;
    }

    /**
     * Any string other than the two direction names, including "AUTO" and null, gives ARB_TO_IND,
     * so only those two modes survive a round trip through getVal.
     */
    public static SearchingMode getSearchingMode(String val)
    {
       if("ARB_TO_IND".equals(val))
       {
           return ARB_TO_IND;
       }
       else if("IND_TO_ARB".equals(val))
       {
           return IND_TO_ARB;
       }
       else
       {
           return ARB_TO_IND;
       }
    }

    public String getVal() {
        return val;
    }

    public String getSourceLangName(Context context)
    {
        return this== ARB_TO_IND? LanguageEnum.ARABIC.getLanguageName(context):(this== IND_TO_ARB? LanguageEnum.INDONESIAN.getLanguageName(context):null);
    }

    public String getTargetLangName(Context context)
    {
        return this== ARB_TO_IND? LanguageEnum.INDONESIAN.getLanguageName(context):(this== IND_TO_ARB? LanguageEnum.ARABIC.getLanguageName(context):null);
    }

    @NonNull
    public LanguageEnum getSourceLang()
    {
        return this== ARB_TO_IND? LanguageEnum.ARABIC:(this== IND_TO_ARB? LanguageEnum.INDONESIAN:LanguageEnum.ARABIC);
    }

    @NonNull
    public LanguageEnum getTargetLang()
    {
        return this== ARB_TO_IND? LanguageEnum.INDONESIAN:(this== IND_TO_ARB? LanguageEnum.ARABIC:LanguageEnum.ARABIC);
    }

    public String getLanguageCodeOnline()
    {
        // Joins the source and target codes with a hyphen. For example, IND_TO_ARB gives "id-ar",
        // while ARB_TO_IND and AUTO both give "ar-id".
        return this== ARB_TO_IND? LanguageEnum.ARABIC.getLanguageCode()+"-"+LanguageEnum.INDONESIAN.getLanguageCode():(this== IND_TO_ARB? LanguageEnum.INDONESIAN.getLanguageCode()+"-"+LanguageEnum.ARABIC.getLanguageCode():LanguageEnum.ARABIC.getLanguageCode()+"-"+LanguageEnum.INDONESIAN.getLanguageCode());
    }
}
