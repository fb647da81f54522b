package com.zenvavio.kamusku.util;

public class WordUtils {

    /**
     * The exclusive upper bound of the words that start with the given one: the word with its last
     * character moved one up, so "bac" gives "bad". Every word starting with "bac" sorts at or
     * above "bac" and below "bad".
     */
    public static String extractWordEndBoundary(String word) {
        int last = word.length() - 1;
        // Works on single UTF-16 chars, so "ab" gives "ac". The word must not be empty.
        return word.substring(0, last) + (char) (word.charAt(last) + 1);
    }
}
