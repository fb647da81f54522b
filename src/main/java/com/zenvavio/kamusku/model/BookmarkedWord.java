package com.zenvavio.kamusku.model;

/**
 * A bookmarked word: one row (_id, word) of a bookmark table.
 */
public abstract class BookmarkedWord {
    private long id;
    private String word;

    /**
     * Each subclass names its own table. A row is read as the word alone.
     */
    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
