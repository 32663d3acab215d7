/*
 * Holds the running evaluator in a volatile static field so cancel on another thread can reach it;
 * evaluate maps the result's sign to a two-string array.
 */
package com.my.www.engine;

import com.my.www.calculator.Strings;

/**
 * Static entry point that runs and cancels a single expression evaluation.
 */
public class EvaluationRunner {

  private static volatile ExpressionEvaluator currentParser;
  
  /**
   * Cancels the evaluation in progress, if any.
   */
  public static void cancel() {
    // Read once into a local so that evaluate clearing the field between the check and the call
    // cannot cause a null dereference.
    final ExpressionEvaluator parser = currentParser;
    if ( null != parser ) {
      parser.cancel();
      currentParser = null;
    }
  }

  /**
   * Evaluates an expression.
   * @param query the expression
   * @return a two-element array; any failure yields the fallback pair
   */
  public static String[] evaluate(final String query){
    try {
      currentParser = new ExpressionEvaluator(query);
      final NumberValue number = currentParser.evaluate();
      currentParser = null;
      String result = number.value.toString();
      switch (number.getSign()) {
      case 0: return new String[] {result, Strings.decode("")};
      case 1: return new String[] {result, Strings.decode("")};
      case 2: return new String[] {Strings.decode(""), Strings.decode("")};
      case 3: return new String[] {Strings.decode(""), Strings.decode("")};
      // A sign outside 0 to 3 is thrown here and lands in the catch, giving the fallback pair like
      // any other failure.
      default: throw new Exception();
      }
    } catch (Exception e) {
      return new String[] {Strings.decode(""), Strings.decode("")};
    }
  }
}
