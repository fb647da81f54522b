/*
 * Ties a bookmarked word to the eng_bookmark table through TABLE_NAME.
 */
package com.zenvavio.kamusku.model;

public class EngBookmarkedWord extends BookmarkedWord {
    public static final String TABLE_NAME = "eng_bookmark";
}
