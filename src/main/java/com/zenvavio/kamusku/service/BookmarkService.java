/*
 * Saves, removes, checks and lists bookmarked words in the bookmark database, picking a DAO type
 * by searching mode: ARB_TO_IND uses EngBookmarkDao and every other mode uses IndBookmarkDao. Each
 * method builds a fresh DAO over a handle from the shared BookmarkDatabaseHelper instance, so the
 * class itself keeps only the Context. Adding and removing run inside a transaction, while
 * checking and listing do not. Listing also opens the dictionary database so the DAO can return
 * bookmarks as DictionaryItem results.
 */
package com.zenvavio.kamusku.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenvavio.kamusku.database.BookmarkDatabaseHelper;
import com.zenvavio.kamusku.database.DatabaseHelper;
import com.zenvavio.kamusku.database.EngBookmarkDao;
import com.zenvavio.kamusku.database.IndBookmarkDao;
import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.EngBookmarkedWord;
import com.zenvavio.kamusku.model.IndBookmarkedWord;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.lib.genericdao.DatabaseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookmark service, handle bookmarking, fetching bookmark etc.
 */
public class BookmarkService {

    private static final String TAG = BookmarkService.class.getName();
    private Context context;

    public BookmarkService(Context context) {
        this.context = context;
    }

    /**
     * Saves the word as a new bookmark row of the mode's type; whether a repeated word is rejected
     * depends on the DAO, and a DatabaseException is only logged, so callers get no failure
     * signal.
     */
    public void addToBookmarks(String word, SearchingMode searchingMode) {
        BookmarkDatabaseHelper dbHelper = BookmarkDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The save runs in a transaction that is marked successful only when no DatabaseException
        // is thrown, so a failed save is logged and rolled back.
        db.beginTransaction();
        try {
            if (searchingMode == SearchingMode.ARB_TO_IND) {
                EngBookmarkDao engBookmarkDao = new EngBookmarkDao(db);
                EngBookmarkedWord bookmarkedWord = new EngBookmarkedWord();
                bookmarkedWord.setWord(word);
                engBookmarkDao.save(bookmarkedWord);
            } else {
                IndBookmarkDao indBookmarkDao = new IndBookmarkDao(db);
                IndBookmarkedWord bookmarkedWord = new IndBookmarkedWord();
                bookmarkedWord.setWord(word);
                indBookmarkDao.save(bookmarkedWord);
            }
            db.setTransactionSuccessful();
        } catch (DatabaseException dbe) {
            Log.e(TAG, dbe.getMessage());
        }
        db.endTransaction();
    }

    /**
     * Looks the word up first and deletes only a row that was found, so removing a word that is
     * not bookmarked does nothing but commit an empty transaction.
     */
    public void removeFromBookmarks(String word, SearchingMode searchingMode) {

        BookmarkDatabaseHelper dbHelper = BookmarkDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The lookup and the delete share one transaction, so both work on the same state.
        db.beginTransaction();
        try {
            if (searchingMode == SearchingMode.ARB_TO_IND) {
                EngBookmarkDao engBookmarkDao = new EngBookmarkDao(db);
                EngBookmarkedWord bookmarkedWord = engBookmarkDao.getByWord(word);
                if (bookmarkedWord != null) {
                    engBookmarkDao.delete(bookmarkedWord);
                }
            } else {
                IndBookmarkDao indBookmarkDao = new IndBookmarkDao(db);
                IndBookmarkedWord bookmarkedWord = indBookmarkDao.getByWord(word);
                if (bookmarkedWord != null) {
                    indBookmarkDao.delete(bookmarkedWord);
                }
            }
            db.setTransactionSuccessful();
        } catch (DatabaseException dbe) {
            Log.e(TAG, dbe.getMessage());
        }
        db.endTransaction();

    }

    /**
     * Starts from true and flips to false when the lookup returns null or throws, so a database
     * error reads as not bookmarked.
     */
    public boolean isWordBookmarked(String word, SearchingMode searchingMode) {
        boolean bookmarked = true;
        BookmarkDatabaseHelper dbHelper = BookmarkDatabaseHelper.getInstance(context);
        // A writable handle is opened just to read; it comes from the shared helper instance and,
        // like in the other methods of this class, is left open for its other users.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (searchingMode == SearchingMode.ARB_TO_IND) {
            EngBookmarkDao bookmarkDao = new EngBookmarkDao(db);
            try {
                Object rowFound = bookmarkDao.getByWord(word);
                if (rowFound == null) {
                    bookmarked = false;
                }
            } catch (DatabaseException dbe) {
                bookmarked = false;
            }
        } else {
            IndBookmarkDao bookmarkDao = new IndBookmarkDao(db);
            try {
                Object rowFound = bookmarkDao.getByWord(word);
                if (rowFound == null) {
                    bookmarked = false;
                }
            } catch (DatabaseException dbe) {
                bookmarked = false;
            }
        }
        return bookmarked;
    }

    /**
     * Returns the mode's bookmarks as DictionaryItem results built with the dictionary database;
     * on a DatabaseException it falls through to a new empty list.
     */
    public List<DictionaryItem> fetchBookmarks(SearchingMode searchingMode) {

        SQLiteDatabase db = BookmarkDatabaseHelper.getInstance(context).getReadableDatabase();
        // The second handle is the dictionary database, which the DAO reads to build the returned
        // items.
        SQLiteDatabase dictionaryDb = DatabaseHelper.getInstance(context).getReadableDatabase();


        if (searchingMode == SearchingMode.ARB_TO_IND) {
            EngBookmarkDao engBookmarkDao = new EngBookmarkDao(db);
            try {
                return engBookmarkDao.listAsTranslationResult(dictionaryDb);
            } catch (DatabaseException dbe) {
            }

        } else {
            IndBookmarkDao indBookmarkDao = new IndBookmarkDao(db);
            try {
                return indBookmarkDao.listAsTranslationResult(dictionaryDb);
            } catch (DatabaseException dbe) {
            }
        }

        return new ArrayList<DictionaryItem>();
    }

}
