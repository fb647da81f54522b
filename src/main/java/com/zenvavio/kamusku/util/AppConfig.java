package com.zenvavio.kamusku.util;

import com.zenvavio.kamusku.WordDetailActivity;

/**
 * The field is public and not final, so the detail screen can be swapped at run time.
 */
public class AppConfig {
    /**
     * The activity that the word lists open for a tapped entry.
     */
    public static Class wordDetailClass = WordDetailActivity.class;
}
