/*
 * Records, lists and clears searched words in history tables reached through
 * BookmarkDatabaseHelper, with EngHistoryDao for ARB_TO_IND and IndHistoryDao for IND_TO_ARB.
 * Unlike the bookmark service, a mode matching neither is ignored: addHistory writes nothing and
 * fetchHistory returns an empty list. Each write runs in a transaction that is ended in a finally
 * block, and a DatabaseException is logged rather than rethrown.
 */
package com.zenvavio.kamusku.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenvavio.kamusku.database.BookmarkDatabaseHelper;
import com.zenvavio.kamusku.database.DatabaseHelper;
import com.zenvavio.kamusku.database.EngHistoryDao;
import com.zenvavio.kamusku.database.IndHistoryDao;
import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.EngHistory;
import com.zenvavio.kamusku.model.IndHistory;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.lib.genericdao.DatabaseException;

import java.util.ArrayList;
import java.util.List;

public class HistoryService {

    private Context context;

    public HistoryService(Context context) {
        this.context = context;
    }

    /**
     * Both tables are emptied in one transaction, so if either delete throws, neither deletion is
     * committed.
     */
    public void clearAllHistory() {
        SQLiteDatabase db = BookmarkDatabaseHelper.getInstance(context).getWritableDatabase();
        EngHistoryDao engHistoryDao = new EngHistoryDao(db);
        IndHistoryDao indHistoryDao = new IndHistoryDao(db);

        db.beginTransaction();
        try {
            engHistoryDao.deleteAll();
            indHistoryDao.deleteAll();
            db.setTransactionSuccessful();
        } catch(DatabaseException e) {
            Log.e("kamusku_arab", "Error clear history " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    public void addHistory(String word, SearchingMode searchingMode) {
        if(searchingMode == SearchingMode.ARB_TO_IND) {
            EngHistory engHistory = new EngHistory();
            engHistory.setWord(word);
            // The handle is taken only inside a matched branch, so an unmatched mode never opens
            // the database.
            SQLiteDatabase db = BookmarkDatabaseHelper.getInstance(context).getWritableDatabase();

            db.beginTransaction();

            try {
                EngHistoryDao engHistoryDao = new EngHistoryDao(db);
                engHistoryDao.save(engHistory);
                db.setTransactionSuccessful();
            } catch (DatabaseException e) {
                Log.e("kamusku_arab", "Error addEngHistory");
            } finally {
                db.endTransaction();
            }

        } else if(searchingMode == SearchingMode.IND_TO_ARB) {

            IndHistory indHistory = new IndHistory();
            indHistory.setWord(word);
            SQLiteDatabase db = BookmarkDatabaseHelper.getInstance(context).getWritableDatabase();

            db.beginTransaction();

            try {
                IndHistoryDao indHistoryDao = new IndHistoryDao(db);
                indHistoryDao.save(indHistory);
                db.setTransactionSuccessful();
            } catch(DatabaseException e) {
                Log.e("kamusku_arab", "Error add IndHistory");
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Builds DictionaryItem results from the stored history and the dictionary database; errors
     * are logged and fall through to a new empty list.
     */
    public List<DictionaryItem> fetchHistory(SearchingMode searchingMode) {

        SQLiteDatabase db = BookmarkDatabaseHelper.getInstance(context).getReadableDatabase();
        SQLiteDatabase dictionaryDb = DatabaseHelper.getInstance(context).getReadableDatabase();

        if(searchingMode == SearchingMode.ARB_TO_IND) {

            EngHistoryDao engHistoryDao = new EngHistoryDao(db);
            try {
                return engHistoryDao.listAsTranslationResult(dictionaryDb);
            } catch (DatabaseException dbe) {
                Log.e("kamusku_arab", "Error fetch history " + dbe.getMessage());
            }

        } else if(searchingMode == SearchingMode.IND_TO_ARB) {

            IndHistoryDao indHistoryDao = new IndHistoryDao(db);
            try {
                return indHistoryDao.listAsTranslationResult(dictionaryDb);
            } catch (DatabaseException dbe) {
                Log.e("kamusku_arab", "Error fetch history " + dbe.getMessage());
            }

        }

        // Reached after a caught exception or for a mode matching neither branch.
        return new ArrayList<DictionaryItem>();
    }

}
