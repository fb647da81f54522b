/*
 * Response holder filled by the Gson converter; only the code and text fields have getters.
 */
package com.zenvavio.kamusku.retrofit.model;

public class ZenvavioTranslateResult {
    private String code;
    private String lang;
    private String[] text;


    public String getCode() {
        return code;
    }

    public String[] getText() {
        return text;
    }

}
