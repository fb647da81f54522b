package com.zenvavio.kamusku.model;

/**
 * One row (_id, word) of the eng_history table.
 */
public class EngHistory {
    /**
     * The table whose rows this class stands for.
     */
    public static final String TABLE_NAME = "eng_history";

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
