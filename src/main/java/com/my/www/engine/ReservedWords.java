/*
 * Supplies the fixed words that Evaluator's constructor passes one by one to the engine's evaluate
 * call. The four strings are decoded once in the static initializer.
 */
package com.my.www.engine;

import java.util.ArrayList;

import com.my.www.calculator.Strings;

/**
 * Words registered with the evaluation engine when it is created.
 */
public class ReservedWords {
  private final static String RESERVED_1;
  private final static String RESERVED_2;
  private final static String RESERVED_3;
  private final static String RESERVED_4;
  static {
    RESERVED_1 = Strings.decode("");
    RESERVED_2 = Strings.decode("");
    RESERVED_3 = Strings.decode("");
    RESERVED_4 = Strings.decode("");
  }
  /**
   * Each call builds a new list in the same order, so callers may modify it without touching the
   * stored strings.
   */
  public static ArrayList<String> getReservedWords() {
    ArrayList<String> reserved = new ArrayList<String>();
    reserved.add(RESERVED_1);
    reserved.add(RESERVED_2);
    reserved.add(RESERVED_3);
    reserved.add(RESERVED_4);
    return reserved;
  }
}
