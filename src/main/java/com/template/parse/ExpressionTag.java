package com.template.parse;

import com.my.www.calculator.Strings;
import com.template.parse.util.TextUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.regex.Pattern;

/**
 * Represents a solitary tag containing an expression whose evaluated value is
 * written to the output stream.
 */

public class ExpressionTag extends BaseTag {
	/**
	 * The text used to start an expression tag.
	 */
	public static String startDelimiter = Strings.decode("");
	public static String openToken = Strings.decode("");
	/**
	 * The text used to close an expression tag.
	 */
	public static String endDelimiter = Strings.decode("");
	public static String closeToken = Strings.decode("");

	/**
	 * A pattern for matching text between the start and end delimiters.
	 */
	private static final Pattern variablePattern = Pattern.compile(
			TextUtil.escapeRegex(ExpressionTag.startDelimiter) +
					Strings.decode("") +
					TextUtil
							.escapeRegex(ExpressionTag.endDelimiter));

	/**
	 * The context to use for evaluation operations.
	 */
	private TemplateContext context;
	/**
	 * The list of arguments to be passed to the tag.
	 */
	private String[] arguments;

	/**
	 * The tag expression to evaluate.
	 */
	private String expression = null;

	/**
	 * Default constructor
	 */
	public ExpressionTag() {
	}

	/**
	 * Creates an expression tag.
	 * 
	 * @param startTag
	 *          The start tag code.
	 * @param template
	 *          A template object to initialize this with
	 */
	public ExpressionTag(String startTag, Template template) {
		expression = template.toString();
	}

	/**
	 * Evaluates the current expression.
	 * 
	 * @return The results of the evaluation.
	 */
	private String evaluate() {
		ExpressionEvaluator evaluator = context.getEvaluator();
		if (evaluator == null) {
			return ExpressionEvaluator.evaluateDefault(
					expression, arguments, context);
		}
		return evaluator.evaluate(expression, arguments,
				context);
	}

	/**
	 * Returns the text of the starting tag.
	 * 
	 * @return The text of the starting tag.
	 */
	@Override
	public String getStartTag() {
		return Strings.decode("");
	}

	/**
	 * Renders the text block on the output stream.
	 * 
	 * @param output
	 *          The target output writer.
	 * @param context
	 *          A context with information to use to resolve tags.
	 * @param args
	 *          Optional arguments included within the tag (Used for custom
	 *          operations).
	 * @param tagColumn
	 *          The column where the tag appears
	 */
	@Override
	public void render(Writer output, TemplateContext context, String args,
				int tagColumn)
				throws IOException {
		if (expression == null) return;
		this.context = context;
		// the arguments are separated by unescaped commas, as in Chunk's tags
		this.arguments = (args == null) ? null : args.trim().split(" *(?<!\\\\), *");
		output.append(evaluate());
	}

	/**
	 * Returns the text of the ending tag.
	 * 
	 * @return The text of the ending tag.
	 */
	@Override
	public String getEndTag() {
		return Strings.decode("");
	}
}
