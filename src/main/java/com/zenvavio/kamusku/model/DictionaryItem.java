package com.zenvavio.kamusku.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * One dictionary entry: the word and its translation, kept as the bytes of the dictionary's BLOB.
 */
public class DictionaryItem implements Serializable {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String word;
    /**
     * Kept as bytes to match the BLOB column. getResultStr and setResultStr convert through UTF-8,
     * and null stays null.
     */
    private byte[] result;

    public DictionaryItem() {
    }

    public DictionaryItem(String word, byte[] result) {
        this.word = word;
        this.result = result;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setResult(byte[] result) {
        this.result = result;
    }

    public String getResultStr() {
        return result == null ? null : new String(result, UTF_8);
    }

    public void setResultStr(String resultStr) {
        this.result = resultStr == null ? null : resultStr.getBytes(UTF_8);
    }

    /**
     * The entry as HTML: the word in bold, then the translation with its line breaks kept.
     */
    public String generateFormattedResult() {
        String resultStr = getResultStr();
        // Both parts are HTML-escaped before the tags are added, so markup in the text shows
        // literally. A null translation gives an empty one.
        String translation = TextUtils.htmlEncode(resultStr == null ? "" : resultStr);
        return "<b>" + TextUtils.htmlEncode(word) + "</b><br/><br/>" + translation.replace("\n", "<br/>");
    }
}
