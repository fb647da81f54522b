/*
 * Creates the two dictionary tables the first time the database is opened, loading each from its
 * asset file. Each line becomes one row, and its translation is stored as UTF-8 bytes. getInstance
 * shares one helper per process. Because the tables are filled inside onCreate, a first open takes
 * as long as reading both files.
 */
package com.zenvavio.kamusku.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Holds the dictionary: arabic_dict (Arabic to Indonesian) and ind_dict (Indonesian to Arabic),
 * filled on creation from the assets of the same name. Each asset line is word, a tab, and the
 * translation, in which "\n" stands for a line break.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "Dictionary";
    private static final int DB_VERSION = 1;
    private static final String[] TABLES = {"arabic_dict", "ind_dict"};

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DatabaseHelper instance;

    private Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static DatabaseHelper getInstance(Context context){
        if(instance == null){
            // Keeps the application context rather than the caller's, so the shared helper does
            // not hold on to an activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            // The table name comes from the fixed TABLES array, and the same name selects the
            // asset file in fill.
            db.execSQL("CREATE TABLE " + table + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "word text," +
                    "translation BLOB" +
                    ");");
            try {
                fill(db, table);
            } catch (IOException e) {
                // onCreate cannot throw IOException, so the failure is wrapped and database
                // creation fails with it.
                throw new RuntimeException("Cannot read the dictionary data " + table, e);
            }
        }
    }

    private void fill(SQLiteDatabase db, String table) throws IOException {
        // The statement is compiled once and then re-bound for every line.
        SQLiteStatement insert = db.compileStatement("INSERT INTO " + table + " (word, translation) VALUES (?, ?)");
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(table + ".tsv"), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            // Splitting with a limit of 2 keeps any later tabs inside the translation. A line must
            // contain a tab; otherwise columns[1] does not exist.
            String[] columns = line.split("\t", 2);
            insert.bindString(1, columns[0]);
            insert.bindBlob(2, columns[1].replace("\\n", "\n").getBytes("UTF-8"));
            insert.executeInsert();
        }
        reader.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
