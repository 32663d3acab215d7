/*
 * Holds one shared map of decoded string pairs that is built on first use and then kept;
 * putTranslation adds or replaces the entry under one fixed decoded key.
 */
package com.my.www.engine;

import java.util.HashMap;
import java.util.Map;

import com.my.www.calculator.Strings;

/**
 * Lazily built table of display substitutions.
 */
public class StringTable {
  
  /**
   * Null until the first getTranslations or putTranslation call fills it.
   */
  private static Map<String,String> translations = null;
  
  public static Map<String,String> getTranslations() {
    if (translations == null) {
      translations = new HashMap<String, String>();
      // If two decoded keys are equal, the later put wins, so the map can hold fewer entries than
      // there are put calls.
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
      translations.put(Strings.decode(""), Strings.decode(""));
    }
    return translations;
  }
  public static void putTranslation(String value) {
    // Building the map first makes the fixed entries exist before the new value is stored, and
    // since getTranslations rebuilds only when null, the stored value persists.
    if (translations == null) {
      getTranslations();
    }
    // Each call overwrites the value under this same key, so only the latest is kept, and it
    // replaces any fixed entry with an equal key.
    translations.put(Strings.decode(""), value);
  }
}
