/*
 * Stand-in for the maker's text-to-speech library, which no registry serves: a thin wrapper over
 * android.speech.tts.TextToSpeech with the members that the app calls.
 */
package com.zenvavio.lib.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TextToSpeechWrapper {
  private final Context context;
  private TextToSpeech textToSpeech;
  private boolean ready = false;

  public TextToSpeechWrapper(Context context) {
    this.context = context;
  }

  public void init() {
    textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
      }
    });
  }

  public boolean isReady() {
    return ready;
  }

  public void setLanguage(Locale locale) {
    textToSpeech.setLanguage(locale);
  }

  public void speak(String text) {
    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
  }

  public void destroy() {
    textToSpeech.shutdown();
  }
}
