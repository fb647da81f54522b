/*
 * Tags where a translation came from, including a cache and a catch-all OTHERS.
 */
package com.zenvavio.kamusku.model;

public enum TranslationSourceEnum {
    BING,
    GOOGLE,
    YANDEX,
    ZENVAVIO,
    CACHE,
    BELAJAR_BAHASA,
    OTHERS
}
