/*
 * Contract for speaking a piece of text in a given language.
 */
package com.zenvavio.kamusku;

import com.zenvavio.kamusku.model.LanguageEnum;

public interface SpeechText {
  void sayWords(String text, LanguageEnum language);
}
