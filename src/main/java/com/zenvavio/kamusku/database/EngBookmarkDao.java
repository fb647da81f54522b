/*
 * Reads EngBookmarkedWord rows through GenericDao and turns them into full dictionary entries by
 * looking each word up in a separate dictionary database in ARB_TO_IND mode.
 */
package com.zenvavio.kamusku.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.EngBookmarkedWord;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.lib.genericdao.DatabaseException;
import com.zenvavio.lib.genericdao.GenericDao;

import java.util.ArrayList;
import java.util.List;

public class EngBookmarkDao extends GenericDao<EngBookmarkedWord> {

    public EngBookmarkDao(SQLiteDatabase db) {
        super(db, EngBookmarkedWord.class);
    }

    @Override
    public List<EngBookmarkedWord> list() throws DatabaseException {
        return super.list();
    }

    /**
     * Loads every row and scans in list order, returning the first whose word equals the argument
     * exactly, or null when none does.
     */
    public EngBookmarkedWord getByWord(String word) throws DatabaseException {
        List<EngBookmarkedWord> englishBookmarkedWordList = super.list();
        for (EngBookmarkedWord engBookmarkedWord : englishBookmarkedWordList) {
            if(engBookmarkedWord.getWord().equals(word))
                return engBookmarkedWord;
        }
        return null;
    }

    public List<DictionaryItem> listAsTranslationResult(SQLiteDatabase oriDb) throws DatabaseException {
        List<EngBookmarkedWord> engBookmarkedWordList = super.list();
        List<DictionaryItem> dictionaryItemList = new ArrayList<DictionaryItem>();
        DictionaryItemDao dictionaryItemDao = new DictionaryItemDao(oriDb);
        // A word the dictionary database no longer finds is dropped, so the result can be shorter
        // than the bookmark list; its order follows list().
        for (EngBookmarkedWord bookmarkedWord : engBookmarkedWordList) {
            DictionaryItem dictionaryItem = dictionaryItemDao.getByWord(bookmarkedWord.getWord(), SearchingMode.ARB_TO_IND);
            if(dictionaryItem != null)
            dictionaryItemList.add(dictionaryItem);
        }
        return dictionaryItemList;
    }
}
