/*
 * Runs a dictionary lookup on a new background thread and hands the result to a listener on the
 * main thread. searchWord starts the thread, which queries the dictionary database through
 * DictionaryItemDao.searchTranslation and posts the word with its result list to the main looper,
 * where onResult is called. Each call starts its own thread, so overlapping searches can finish in
 * any order, and the word passed to onResult lets the listener tell them apart.
 */
package com.zenvavio.kamusku.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenvavio.kamusku.database.DatabaseHelper;
import com.zenvavio.kamusku.database.DictionaryItemDao;
import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.SearchingMode;

import java.util.List;

/**
 * Word searching service. handling dictionary search stuffs
 */
public class WordSearchingService {

    private Context context;
    private WordSearchingResultListener wordSearchingResultListener;

    public WordSearchingService(Context context, WordSearchingResultListener wordSearchingResultListener) {
        this.context = context;
        this.wordSearchingResultListener = wordSearchingResultListener;
    }

    public void searchWord(final String word, final SearchingMode searchingMode) {
        Thread searchThread = new Thread() {
            @Override
            public void run() {
                // The database query runs on this worker thread, away from the UI thread.
                SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
                final DictionaryItemDao dictionaryItemDao = new DictionaryItemDao(db);
                final List<DictionaryItem> result = dictionaryItemDao.searchTranslation(word, searchingMode);
                Log.d("kamusku_arab", "Result size " + result.size());
                // Posting through a Handler on the main looper makes the listener run on the UI
                // thread, where views can be touched.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        wordSearchingResultListener.onResult(word, result);
                    }
                });
            }
        };
        searchThread.start();
    }

    /**
     * Receives the searched word together with its results, always on the main thread.
     */
    public static interface WordSearchingResultListener {
        public void onResult(String word, List<DictionaryItem> result);
    }

}
