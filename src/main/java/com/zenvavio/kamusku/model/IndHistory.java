package com.zenvavio.kamusku.model;

/**
 * One row (_id, word) of the ind_history table.
 */
public class IndHistory {
    /**
     * The table whose rows this class stands for.
     */
    public static final String TABLE_NAME = "ind_history";

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
