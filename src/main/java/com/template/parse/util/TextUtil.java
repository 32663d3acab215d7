/*
 * Three stateless static methods, each passing its arguments straight to the matching static
 * method of RegexFilter and returning its result, so their rules are RegexFilter's.
 */
package com.template.parse.util;

import com.x5.template.filters.RegexFilter;

/**
 * Regular-expression text helpers, handed on to Chunk's regex filter.
 */
public class TextUtil {

	public static String escapeRegex(String text) {
		return RegexFilter.escapeRegex(text);
	}

	/**
	 * Index of the unescaped delimiter that ends the pattern begun before {@code from}, or -1.
	 */
	public static int findPatternEnd(String text, int from) {
		return RegexFilter.nextRegexDelim(text, from);
	}

	public static String unescape(String text) {
		return RegexFilter.parseRegexEscapes(text);
	}

}
