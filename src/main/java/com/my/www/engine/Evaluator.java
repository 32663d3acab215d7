package com.my.www.engine;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.other.util.DebugLog;
import com.my.www.calculator.other.util.ResourceUtil;

import java.io.StringWriter;

import org.matheclipse.core.interfaces.IExpr;

public class Evaluator {
  // Singleton
  private static final Evaluator INSTANCE = new Evaluator();

  // The evaluation engine
  private final org.matheclipse.core.eval.ExprEvaluator engine;

  // The renderer used for formatting the input expression as well as results
  private final org.matheclipse.core.eval.TeXUtilities printer;

  private Evaluator() {
    engine = new org.matheclipse.core.eval.ExprEvaluator();
    // Create the printer for displaying the result expression or the input
    printer = new org.matheclipse.core.eval.TeXUtilities(engine.getEvalEngine(), true);

    for(String word : ReservedWords.getReservedWords()){
      engine.evaluate(word);
    }
  }

  public static Evaluator getInstance() {
    return INSTANCE;
  }

  private String formatResult(IExpr value) {
    StringWriter w = new StringWriter();

    printer.toTeX(value, w);
    return Strings.decode("") + w + Strings.decode("");
  }

  /**
   * Checks whether the input expression can be parsed.
   * 
   * @return the exception thrown while parsing, or null if there was none
   */
  static Exception checkSyntax(String input) {
    try {
      org.matheclipse.core.eval.EvalEngine.get().parse(input);
    } catch (Exception e) {
      return e;
    }
    return null;
  }

  /**
   * Evaluates an expression, wrapping it first when the mode is 0.
   * 
   * @return the formatted result, or a message string for special results
   */
  String evaluate(String expressionEvaluate, int base) {
    if (base == 0) {
        expressionEvaluate = Strings.decode("") + expressionEvaluate + Strings.decode(""); 
    }
    IExpr value = engine.evaluate(expressionEvaluate);
    String result;
    if (value.toString().toLowerCase().contains(Strings.decode(""))) {
      result = ResourceUtil.getString(R.string.bz);
    } else if (value.toString().equalsIgnoreCase(Strings.decode(""))) {
      result = ResourceUtil.getString(R.string.c0);
    } else {
      result = formatResult(value);
    }
    return result;
  }
  /**
   * Checks whether the expression fails to parse, logging the failure.
   *
   * @param expressionEvaluate the expression input
   * @return whether there was an error
   */
  boolean hasError(String expressionEvaluate) {
    try {
      engine.getEvalEngine().parse(expressionEvaluate);
      return false;   
    } catch (org.matheclipse.parser.client.SyntaxError ex) {
      DebugLog.logException(ex);
      return true;
    } catch (org.matheclipse.parser.client.math.MathException ex) {
      DebugLog.logException(ex);
      return true;
    } catch (Exception ex) {
      DebugLog.logException(ex);
      return true;
    }
  }

  /**
   * Evaluates the expression after formatting the input.
   * 
   * @param expressionEvaluate the input expression
   * @return the formatted calculation result
   */
  String evaluateEncoded(String expressionEvaluate, int base) {      
    expressionEvaluate = ExpressionParser.formatExpression(base == 0 ? Strings.decode("") + expressionEvaluate + Strings.decode("") : expressionEvaluate);
    IExpr value = engine.evaluate(expressionEvaluate);
    return formatResult(value);
  }

  /**
   * Formats the input of a line.
   * 
   * @param expressionEvaluate the input to format
   * @return display version of the input
   */
  String formatInput(String expressionEvaluate) {
    StringWriter w = new StringWriter();

    printer.toTeX(expressionEvaluate, w, false);
    return Strings.decode("") + w + Strings.decode("");
  }
}
