/*
 * Builds SELECT DISTINCT _id, word, translation statements over the dictionary tables, picking
 * table and filter from the search mode; DictionaryItemDao binds the arguments.
 */
package com.zenvavio.kamusku.database;

import android.database.sqlite.SQLiteQueryBuilder;

import com.zenvavio.kamusku.model.SearchingMode;

public class DictionaryQueryBuilder {

    public static String generateQuery(SearchingMode searchingMode){
        String tableName = "arabic_dict";
        String selection = "word LIKE ?";
        // Every mode other than IND_TO_ARB reads arabic_dict with one LIKE argument; IND_TO_ARB
        // reads ind_dict with a range that needs two arguments, lower bound then upper bound, and
        // both forms stop at 250 rows.
        if(searchingMode == SearchingMode.IND_TO_ARB){
            tableName = "ind_dict";
            selection = "word >= ? and word < ?";
        }
        return SQLiteQueryBuilder.buildQueryString(
                true,
                tableName,
                new String[]{"_id", "word", "translation"},
                selection,
                null,
                null,
                null,
                "250");
    }

    public static String generateSingleWordQuery(SearchingMode searchingMode) {
        String tableName = "arabic_dict";
        String selection = "word LIKE ?";
        // An exact match on ind_dict, with no row limit.
        if (searchingMode == SearchingMode.IND_TO_ARB) {
            tableName = "ind_dict";
            selection = "word = ? ";
        }
        return SQLiteQueryBuilder.buildQueryString(
                true,
                tableName,
                new String[]{"_id", "word", "translation"},
                selection,
                null,
                null,
                null,
                null);

    }

}
