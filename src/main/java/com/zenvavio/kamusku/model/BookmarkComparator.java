/*
 * Sorts bookmarks ascending by the natural order of their words, using compareTo on whatever
 * getWord returns.
 */
package com.zenvavio.kamusku.model;

import java.util.Comparator;

public class BookmarkComparator implements Comparator<BookmarkedWord> {
    @Override
    public int compare(BookmarkedWord lhs, BookmarkedWord rhs) {
        return lhs.getWord().compareTo(rhs.getWord());
    }
}
