/*
 * Turns stored IndHistory words into dictionary entries by looking each one up in a separate
 * dictionary database in IND_TO_ARB mode, keeping only a bounded tail of the history.
 */
package com.zenvavio.kamusku.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.IndHistory;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.lib.genericdao.DatabaseException;
import com.zenvavio.lib.genericdao.GenericDao;

import java.util.ArrayList;
import java.util.List;

public class IndHistoryDao extends GenericDao<IndHistory> {

    private static final int HISTORY_LIST_SIZE = 100;

    public IndHistoryDao(SQLiteDatabase db) {
        super(db, IndHistory.class);
    }

    public List<DictionaryItem> listAsTranslationResult(SQLiteDatabase oriDb) throws DatabaseException {
        List<IndHistory> historyList = list();
        List<DictionaryItem> dictionaryItemList = new ArrayList<DictionaryItem>(HISTORY_LIST_SIZE);
        DictionaryItemDao dictionaryItemDao = new DictionaryItemDao(oriDb);
        // Walks list() from its last element backwards for at most 100 indices: with 150 rows i
        // runs 149 down to 50, with 30 rows 29 down to 0; unmatched words are skipped.
        for(int i = historyList.size() - 1 ; i >= 0 && i > historyList.size() - 1 - HISTORY_LIST_SIZE; i--) {
            IndHistory history = historyList.get(i);
            DictionaryItem dictionaryItem = dictionaryItemDao.getByWord(history.getWord(), SearchingMode.IND_TO_ARB);
            if(dictionaryItem != null)
                dictionaryItemList.add(dictionaryItem);
        }
        return dictionaryItemList;
    }
}
