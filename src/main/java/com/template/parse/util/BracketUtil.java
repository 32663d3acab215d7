/*
 * One stateless static method that passes its three arguments, in the same order, to
 * FilterArgs.nextUnescapedDelim and returns its result.
 */
package com.template.parse.util;

import com.x5.template.filters.FilterArgs;

/**
 * Bracket scanning, handed on to Chunk's filter-argument scanner.
 */
public class BracketUtil {

	/**
	 * Index of the first {@code closing} at or after {@code from} that no backslash escapes, or -1.
	 */
	public static int findClosing(String closing, String text, int from) {
		return FilterArgs.nextUnescapedDelim(closing, text, from);
	}

}
