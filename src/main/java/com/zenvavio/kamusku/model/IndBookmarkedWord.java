/*
 * Ties a bookmarked word to the ind_bookmark table through TABLE_NAME.
 */
package com.zenvavio.kamusku.model;

public class IndBookmarkedWord extends BookmarkedWord {
    public static final String TABLE_NAME = "ind_bookmark";
}
