/*
 * Wraps one ChunkLocale; only this package can build one, which TemplateContext.getEvaluator does
 * anew on each call.
 */
package com.template.parse;

import com.x5.template.ChunkLocale;

/**
 * Evaluates a format expression ({@code %s} slots filled from the arguments, which may name tags of the
 * context), handed on to Chunk's locale formatting.
 */
public class ExpressionEvaluator {

	private final ChunkLocale locale;

	ExpressionEvaluator(ChunkLocale locale) {
		this.locale = locale;
	}

	/**
	 * Translates the expression with the locale's translations, then fills it in.
	 */
	public String evaluate(String expression, String[] args, TemplateContext context) {
		return locale.translate(expression, args, context);
	}

	public static String evaluateDefault(String expression, String[] args, TemplateContext context) {
		// Static and locale-free: it formats without translation, so it works when getEvaluator
		// returns null for a context with no locale.
		return ChunkLocale.processFormatString(expression, args, context);
	}

}
