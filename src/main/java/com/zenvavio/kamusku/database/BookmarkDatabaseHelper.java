/*
 * Creates the local SQLite database named Bookmark with four one-column word tables, a bookmark
 * table and a history table for each search direction; getInstance hands out one shared helper
 * over it.
 */
package com.zenvavio.kamusku.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BookmarkDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "Bookmark";
    private static final int DB_VERSION = 1;

    private static BookmarkDatabaseHelper instance;

    public BookmarkDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The first call creates the helper and every later call returns that same helper, ignoring
     * the context it is given.
     */
    public static BookmarkDatabaseHelper getInstance(Context context){
        if(instance == null){
            instance = new BookmarkDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table holds only an autoincrement _id and a word; nothing makes word unique, so the
        // same word can be stored more than once.
        db.execSQL("CREATE TABLE eng_bookmark (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "word text" +
                ");");

        db.execSQL("CREATE TABLE ind_bookmark (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "word text" +
                ");");
        db.execSQL("CREATE TABLE eng_history (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "word text" +
                ");");

        db.execSQL("CREATE TABLE ind_history (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "word text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
