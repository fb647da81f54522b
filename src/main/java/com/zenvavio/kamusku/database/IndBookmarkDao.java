/*
 * Reads IndBookmarkedWord rows through GenericDao and turns them into full dictionary entries by
 * looking each word up in a separate dictionary database in IND_TO_ARB mode.
 */
package com.zenvavio.kamusku.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.IndBookmarkedWord;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.lib.genericdao.DatabaseException;
import com.zenvavio.lib.genericdao.GenericDao;

import java.util.ArrayList;
import java.util.List;

public class IndBookmarkDao extends GenericDao<IndBookmarkedWord> {

    public IndBookmarkDao(SQLiteDatabase db) {
        super(db, IndBookmarkedWord.class);
    }

    @Override
    public List<IndBookmarkedWord> list() throws DatabaseException {
        return super.list();
    }

    /**
     * Loads every row and scans in list order, returning the first whose word equals the argument
     * exactly, or null when none does.
     */
    public IndBookmarkedWord getByWord(String word) throws DatabaseException {
        List<IndBookmarkedWord> indBookmarkedWordList = super.list();
        for (IndBookmarkedWord indBookmarkedWord : indBookmarkedWordList) {
            if(indBookmarkedWord.getWord().equals(word))
                return indBookmarkedWord;
        }
        return null;
    }

    public List<DictionaryItem> listAsTranslationResult(SQLiteDatabase oriDb) throws DatabaseException {
        List<IndBookmarkedWord> indBookmarkedWordList = super.list();
        List<DictionaryItem> dictionaryItemList = new ArrayList<DictionaryItem>();
        DictionaryItemDao dictionaryItemDao = new DictionaryItemDao(oriDb);
        // A word the dictionary database has no exact match for is dropped, so the result can be
        // shorter than the bookmark list; its order follows list().
        for (IndBookmarkedWord bookmarkedWord : indBookmarkedWordList) {
            DictionaryItem dictionaryItem = dictionaryItemDao.getByWord(bookmarkedWord.getWord(), SearchingMode.IND_TO_ARB);
            if(dictionaryItem != null)
                dictionaryItemList.add(dictionaryItem);
        }
        return dictionaryItemList;
    }
}
