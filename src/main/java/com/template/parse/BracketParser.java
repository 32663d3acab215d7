package com.template.parse;

import com.my.www.calculator.Strings;
import com.template.api.Arguments;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A parser that reads bracketed argument lists out of a tag expression.
 */
public class BracketParser {
	/**
	 * A pattern for the separators between a tag's arguments
	 */
	private static final Pattern escapePattern =
			Pattern.compile(Strings.decode(""));

	/**
	 * Finds an unescaped sequence in a string
	 * 
	 * @param pattern
	 *          A pattern to match unescaped arguments
	 * @param input
	 *          The string to analyze
	 * @param index
	 *          Starting index
	 * @return Index in the string of the match, or -1 for no match
	 */
	private static int findUnescaped(Pattern pattern, String input, int index) {
		Matcher m = pattern.matcher(input);
		if (!m.find(index))
			return -1;
		int matchIndex = m.start();
		// Scan backwards counting escape backslashes; an odd count means escaped
		boolean escaped = true;
		while (escaped) {
			int levels = 0;
			while ((matchIndex - 1 - levels >= index) &&
					(input.charAt(matchIndex - 1 - levels) == '\\')) {
				levels++;
			}
			escaped = (levels % 2 != 0);
			if (escaped) {
				if (m.find()) {
					matchIndex = m.start();
				} else {
					return -1;
				}
			}
		}
		return matchIndex;
	}

	/**
	 * Parses the input string into a list of arguments.
	 * 
	 * @param input
	 *          The string to parse for parameters.
	 * @return An array of arguments and parameters, or {@code null} if there are
	 *         none.
	 */
	public static Arguments parse(String input) {
		return parseBrackets(input);
	}

	/**
	 * Parses an expression string into a list of bracket arguments
	 * 
	 * @param arguments
	 *          The string containing arguments
	 * @return A list of strings representing bracket arguments, or null if there
	 *         are no arguments.
	 */
	private static ArgumentList parseBrackets(String arguments) {
		List<String> list = new ArrayList<String>();
		ArrayList<String[]> brackets = null;
		String[] bracketList = null;

		int length = arguments.length();
		int index = arguments.indexOf(Strings.decode(""));

		if (index < 0) {
			return null;
		}
		while ((index > -1) && (index < length)) {
			// Get index of where the bracket contents begin
			index = arguments.indexOf(Strings.decode(""), index + 1);
			if (index < 0) {
				break;
			}
			while ((index > 0) && (index < length) &&
					(arguments.charAt(index) != ']')) {
				index++;
				// Find the end of the argument
				int argIndex = findUnescaped(escapePattern, arguments, index);
				if (argIndex > 0) {
					// Found an argument
					String word = arguments.substring(index, argIndex);
					String newWord = word.replace(Strings.decode(""), Strings.decode(""))
							.replace(Strings.decode(""), Strings.decode(""))
							.replace(Strings.decode(""), Strings.decode(""));

					list.add(newWord);
				}
				index = argIndex;
			}
			if (list.size() > 0) {
				String[] items = list.toArray(new String[list.size()]);
				if (bracketList == null) {
					bracketList = items;
				} else {
					if (brackets == null)
						brackets = new ArrayList<String[]>();
					brackets.add(items);
				}
				list.clear();
			}
			if (index > 0) {
				index = arguments.indexOf(Strings.decode(""), index + 1);
			}
		}
		if (bracketList != null)
			return new ArgumentList(bracketList, brackets);
		return null;
	}
}
