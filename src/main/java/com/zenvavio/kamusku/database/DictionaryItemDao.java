package com.zenvavio.kamusku.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.kamusku.util.WordUtils;

import java.util.ArrayList;
import java.util.List;

public class DictionaryItemDao {

    private SQLiteDatabase db;

    public DictionaryItemDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Retrieve a dictionary item that match the word specified
     * @param word word to be searched
     * @param searchingMode searching mode of the search (arb-ind | ind-arb)
     * @return dictionary item that matches the search criteria
     */
    public DictionaryItem getByWord(String word, SearchingMode searchingMode){
        // For ARB_TO_IND this is a LIKE match on the word as given, so any % or _ in it acts as a
        // wildcard; IND_TO_ARB uses exact equality.
        String query_string = DictionaryQueryBuilder.generateSingleWordQuery(searchingMode);
        Cursor cursor = db.rawQuery(query_string, new String[]{word});
        // Only the first matching row is used; further matches are ignored. Returns null when
        // nothing matches.
        if (cursor.moveToNext()) {
            DictionaryItem dictionaryItem = new DictionaryItem();
            dictionaryItem.setWord(cursor.getString(cursor.getColumnIndex("word")));
            dictionaryItem.setResult(cursor.getBlob(cursor.getColumnIndex("translation")));
            cursor.close();
            return dictionaryItem;
        }
        cursor.close();
        return null;
    }

    /**
     * Search for translation of the given word
     * @param word word to be translated
     * @param searchingMode searching mode of this translation (arb-ind | ind-arb)
     * @return list of dictionary item that is result of this search
     */
    public List<DictionaryItem> searchTranslation(String word, SearchingMode searchingMode){
        List<DictionaryItem> translationResult;
        // An empty word returns an empty list without querying, since the range bounds would
        // otherwise match everything.
        if(word.equals("")){
            translationResult =  new ArrayList<DictionaryItem>();
        }else{
            // IND_TO_ARB uses a prefix range word >= ? and word < upper bound, which needs both
            // arguments.
            String upperBoundWord = WordUtils.extractWordEndBoundary(word);
            String[] selectionArgs = {word, upperBoundWord};


            // ARB_TO_IND uses a single LIKE prefix pattern, replacing the two-argument range, so
            // the argument count matches the query's placeholders.
            if(searchingMode == SearchingMode.ARB_TO_IND) {
                selectionArgs = new String[]{word + "%"};
            }
            Cursor c = db.rawQuery(DictionaryQueryBuilder.generateQuery(searchingMode), selectionArgs);

            // Sized to 250 because the query is limited to 250 rows.
            translationResult = new ArrayList<DictionaryItem>(250);
            while (c.moveToNext()) {
                // Column 1 is word and column 2 is translation, following the projection order
                // _id, word, translation.
                DictionaryItem dictionaryItem = new DictionaryItem(c.getString(1), c.getBlob(2));
                translationResult.add(dictionaryItem);
            }
            c.close();
        }
        return translationResult;
    }




}
