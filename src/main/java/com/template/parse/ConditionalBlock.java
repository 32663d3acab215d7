package com.template.parse;

import com.my.www.calculator.Strings;
import com.template.parse.util.BracketUtil;
import com.template.parse.util.TextUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A template block that is rendered only if its condition, evaluated against
 * the context, is met.
 */
public class ConditionalBlock extends BaseTag {
	private static class Condition {
		private static Map<String,Pattern> patternCache =
				new HashMap<String,Pattern>();
		private int mode = 0;
		private boolean negated = false;
		private String expected = null;
		private Tag leftTag = null;
		private Tag rightTag = null;

		public Condition(String expr) {
			parse(expr);
		}

		/**
		 * Parses the specified conditional expression.
		 * 
		 * @param expr
		 *          An expression to parse.
		 */
		private void parse(String expr) {
			if (expr == null || expr.trim().length() == 0) {
				mode = 0;
				negated = true;
				return;
			}
			// Clean up
			expr = expr.trim();
			// Parse
			char firstChar = expr.charAt(0);
			// Removal of starting tokens
			if ((firstChar == "$".charAt(0)) || (firstChar == "!".charAt(0)) ||
					(firstChar == "~".charAt(0))) {
				expr = expr.substring(1);
			}
			if ((firstChar == "!".charAt(0)) &&
					((expr.charAt(0) == "$".charAt(0)) || (expr.charAt(0) == "~".charAt(0)))) {
				expr = expr.substring(1);
			}
			// End of the tag expression
			int index = findExpressionEnd(expr);
			if ((expr.indexOf(61, index) >= 0) ||
					(expr.indexOf(Strings.decode(""), index) >= 0)) {
				// Check for equality test or pattern test, find the test operator
				int equalityIndex = expr.indexOf(Strings.decode(""), index);
				int inequalityIndex = expr.indexOf(Strings.decode(""), index);
				if ((equalityIndex > 0) || (inequalityIndex > 0)) {
					negated = (equalityIndex < 0);
					String left = expr.substring(0, (negated) ? inequalityIndex : equalityIndex).trim();
					String right = expr.substring(((negated) ? inequalityIndex : equalityIndex) + 2).trim();
					leftTag = Tag.parse(left);
					// Check expected value
					if (right.charAt(0) != "$".charAt(0) && right.charAt(0) != "~".charAt(0)) {
						mode = 1; // Use mode 1 if it's a string
						// Constant
						if ((right.charAt(0) == '"') &&
								(right.charAt(right.length() - 1) == '"') ||
								(right.charAt(0) == '\'') &&
								(right.charAt(right.length() - 1) == '\'')) {
							right = right.substring(1, right.length() - 1);
							right = unescape(right);
						}
						expected = right;
					} else {
						rightTag = Tag.parse(right.substring(1));
						mode = 3; // Use mode 3 if it's a [$~]tag
					}
				} else {
					// Otherwise, find the pattern
					int matchIndex = expr.indexOf(Strings.decode(""), index);
					int noMatchIndex = expr.indexOf(Strings.decode(""), index);
					if ((matchIndex < 0) && (noMatchIndex < 0)) {
						negated = true;
						return;
					}
					negated = (matchIndex < 0);
					int found = (negated) ? noMatchIndex : matchIndex;
					String left = expr.substring(0, found).trim();
					String right = expr.substring(found + 2).trim();
					leftTag = Tag.parse(left);
					mode = 2;
					expected = right;
					return;
				}
			} else {
				mode = 0;
				if ((firstChar == "$".charAt(0)) || (firstChar == "~".charAt(0))) {
					leftTag = Tag.parse(expr);
				} else if (firstChar == "!".charAt(0)) {
					leftTag = Tag.parse(expr);
					negated = true;
				} else {
					negated = !expr.equalsIgnoreCase(Strings.decode(""));
				}
			}
		}

		private boolean matchesPattern(String value, String pattern) {
			if ((value == null) || (pattern == null)) return false;
			pattern = pattern.trim();
			Pattern pat = compilePattern(pattern);
			if (pat == null) return false;
			return pat.matcher(value).find();
		}

		/**
		 * Finds the end of a template section expression.
		 * 
		 * @param tagExpr
		 *          A section starting tag expression.
		 * @return The index of the end of the string.
		 */
		private int findExpressionEnd(String tagExpr) {
			char[] characters = tagExpr.toCharArray();
			int index = 0;
			for (index = 0; index < characters.length; index++) {
				char ch = characters[index];
				if ((Character.isJavaIdentifierPart(ch)) || (ch == '|') ||
						(ch == ':') || (ch == '.')) continue;
				if (ch == '(') {
					int lastIndex = BracketUtil.findClosing(
							Strings.decode(""), tagExpr, index + 1);
					if (lastIndex < 0) return characters.length;
					index = lastIndex;
					continue;
				}
				if (ch == '/') {
					int lastIndex = TextUtil
							.findPatternEnd(tagExpr, index + 1);
					if (lastIndex < 0) return characters.length;
					index = lastIndex;
					continue;
				}
				break;
			}
			return index;
		}

		/**
		 * Unescapes a quoted constant value.
		 * 
		 * @param value
		 *          A string to replace characters.
		 * @return The translated string.
		 */
		private String unescape(String value) {
			return TextUtil.unescape(value);
		}

		/**
		 * Compiles a pattern.
		 * 
		 * @param pattern
		 *          The pattern to compile.
		 * @return A compiled pattern.
		 */
		private Pattern compilePattern(String pattern) {
			if (patternCache.containsKey(pattern)) return patternCache.get(pattern);
			int i = 0;
			boolean ignoreCase = false;
			boolean multiLine = false;
			boolean singleLine = false;
			if (pattern.charAt(i) == 'm') i++;
			if (pattern.charAt(i) == '/') i++;
			int lastIndex = TextUtil.findPatternEnd(pattern, i);
			if (lastIndex < 0) return null;
			String patText = pattern.substring(i, lastIndex);
			// Read the option flags after the closing delimiter
			for (int j = pattern.length() - 1; j > lastIndex; j--) {
				char ch = pattern.charAt(j);
				if (ch == 'i') ignoreCase = true;
				if (ch == 'm') multiLine = true;
				if (ch == 's') singleLine = true;
			}
			if (multiLine) patText = Strings.decode("") + patText;
			if (ignoreCase) patText = Strings.decode("") + patText;
			Pattern pat = Pattern.compile((singleLine) ? Strings.decode("") + patText : patText);
			patternCache.put(pattern, pat);
			return pat;
		}

		/**
		 * Evaluates the current conditional expression.
		 * 
		 * @param context
		 *          The context to evaluate against.
		 * @return 'true' if the expression is true in the context; otherwise, 'false'
		 *         .
		 */
		public boolean evaluate(TemplateContext context) {
			switch (mode) {
			case 1:
				Object actualObj = context.resolve(leftTag, 1);
				if (actualObj == null) {
					return (expected == null) ? ((!negated) ? true : false) : negated;
				}
				String actual = actualObj.toString();
				if (actual.equals((expected != null) ? expected : "")) {
					return (!negated) ? true : false;
				}
				return negated;
			case 2:
				actualObj = context.resolve(leftTag, 1);
				String strActual = (actualObj == null) ? null : actualObj.toString();
				if (matchesPattern(strActual, expected)) return (!negated) ? true : false;
				return negated;
			case 3:
				Object left = context.resolve(leftTag, 1);
				Object right = context.resolve(rightTag, 1);
				if ((left == null) && (right == null))
					return (!negated) ? true : false;
				if ((left == null) || (right == null))
					return negated;
				String leftStr = left.toString();
				String rightStr = right.toString();
				if (leftStr.equals(rightStr)) return (!negated) ? true : false;
				return negated;
			}
			if (leftTag == null) return (!negated) ? true : false;
			if (context.resolve(leftTag, 1) == null) return negated;
			return (!negated) ? true : false;
		}
	}

	/**
	 * A regular expression pattern to parse for attributes in a start tag.
	 */
	private static final Pattern attributePattern = Pattern.compile(
			Strings.decode(""));

	/**
	 * A pattern for matching a fragment marker in the start of a text string.
	 */
	private static final Pattern markerPattern = Pattern.compile(
			Strings.decode(""));

	/**
	 * The name of the condition tag
	 */
	private String name;
	/**
	 * Dictionary with attributes
	 */
	private Map<String, String> attributes;
	/**
	 * The conditions to be evaluated
	 */
	private Map<String, Condition> conditions = new HashMap<String,
			Condition>();
	/**
	 * Whether whitespace may be trimmed
	 */
	private boolean trimWhitespace = true;
	/**
	 * The template that owns the tag
	 */
	private Template template;

	/**
	 * Default constructor
	 */
	public ConditionalBlock() {
	}

	/**
	 * Instantiates a conditional section block with a mini-template
	 * 
	 * @param startTag
	 *          The start tag text
	 * @param template
	 *          A template object to initialize this with
	 */
	public ConditionalBlock(String startTag, Template template) {
		parseHeader(startTag);
		this.template = template;
	}

	/**
	 * Finds the next tag index from the given index
	 * 
	 * @param tags
	 *          A list of template tags
	 * @param index
	 *          Starting index
	 * @return Index in the list where the next tag begins, or -1 if there is no
	 *         such tag
	 */
	private int findTagFrom(List<Node> tags, int index) {
		for (int i = index; i < tags.size(); i++) {
			Node node = tags.get(i);
			if ((node instanceof Tag)) {
				Tag tag = (Tag) node;
				if (tag.getHeader().startsWith(Strings.decode(""))) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Cleans a fragment of text. Trims whitespace or removes leading leftover
	 * section tag markers, if on its own line
	 * 
	 * @param text
	 *          A text string to clean
	 * @param skipTrim
	 *          If true, whitespace is not trimmed
	 * @return A cleaned-up string
	 */
	private String cleanText(String text, boolean skipTrim) {
		if ((!skipTrim) && (shouldTrim())) {
			text = text.trim();
		} else {
			Matcher m = markerPattern.matcher(text);
			if ((m.find()) && (text.substring(0, m.start()).trim().length() == 0)) {
				return text.substring(m.end());
			}
		}
		return text;
	}

	/**
	 * Determines if the current section matches as positive condition with the
	 * specified context
	 * 
	 * @param name
	 *          The name of the function, tag, or conditional expression to test
	 * @param context
	 *          The context in which the condition will be tested
	 * @return 'true' if the condition is true; otherwise, 'false'.
	 */
	private boolean matchesCondition(String name, TemplateContext context) {
		Condition cond = conditions.get(name);
		if (cond == null) {
			cond = new Condition(name);
			conditions.put(name, cond);
		}
		return cond.evaluate(context);
	}

	/**
	 * Parses the block header containing the condition(s) to evaluate.
	 * 
	 * @param header
	 *          The header to parse
	 */
	private void parseHeader(String header) {
		this.name = extractName(header);
		conditions.put(this.name, new Condition(this.name));
		this.attributes = parseAttributes(header);
		if (attributes == null) return;
		String option = attributes.get(Strings.decode(""));
		if ((option != null) && ((option.equalsIgnoreCase(Strings.decode(""))) ||
				(option.equalsIgnoreCase(Strings.decode("")))))
			trimWhitespace = false;
	}

	/**
	 * Extracts the name of the condition/tag to test for
	 * 
	 * @param header
	 *          The header to parse
	 * @return The name of the condition
	 */
	private String extractName(String header) {
		if (header == null) return null;
		int index = header.indexOf(Strings.decode("")) + 1;
		int index2 = header.indexOf(Strings.decode(""), index);
		if ((index2 > -1) &&
				(header.substring(index, index2).trim().length() == 0)) {
			int index3 = header.lastIndexOf(Strings.decode(""));
			if (index3 > index2) {
				return header.substring(index2 + 1, index3);
			}
			return header.substring(index2 + 1);
		}
		return header.substring(index);
	}

	/**
	 * Parses the specified attributes of this tag.
	 * 
	 * @param header
	 *          The header to parse
	 * @return A map of attribute keys to attribute values
	 */
	private Map<String, String> parseAttributes(String header) {
		Matcher m = attributePattern.matcher(header);
		Map<String, String> dict = null;
		while (m.find()) {
			m.group(0);
			String key = m.group(1);
			String value = m.group(3);
			if (dict == null) dict = new HashMap<String, String>();
			dict.put(key, value);
		}
		return dict;
	}

	/**
	 * Indicates whether whitespace should be trimmed around this conditional
	 * block.
	 * 
	 * @return True if whitespace should be trimmed around the block, false
	 *         otherwise.
	 */
	private boolean shouldTrim() {
		String option = (attributes != null) ? attributes.get(Strings.decode("")) : null;
		return (option != null) && ((option.equals(Strings.decode(""))) ||
				(option.equals(Strings.decode(""))));
	}

	/**
	 * Removes leading line breaks, spaces and tabs.
	 */
	private String stripLeading(String s) {
		if (s == null) { return null; }
		int start = 0;
		do {
			char c = s.charAt(start);
			if ((c != '\n') &&
					(c != ' ') &&
					(c != '\r') &&
					(c != '\t'))
				break;
			start++;
		} while ((start != s.length()));
		if (start == 0) {
			return s;
		} else {
			return s.substring(start);
		}
	}

	/**
	 * Removes trailing line breaks, spaces and tabs.
	 */
	private String stripTrailing(String s) {
		if (s == null) { return null; }
		int end = s.length() - 1;
		char c;
		do {
			c = s.charAt(end);
		} while (((c == '\n') || (c == ' ') || (c == '\r') || (c == '\t')) && (--end != -1));
		end++;
		if (end >= s.length()) {
			return s;
		} else {
			return s.substring(0, end);
		}
	}

	/**
	 * Cleans the specified text fragment
	 * 
	 * @param text
	 *          Text with whitespace to strip out
	 * @return Text with no leading leftover section tag markers
	 */
	private String trimText(String text) {
		return cleanText(text, false);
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
		List<Node> list = template.getNodes();
		int tagIndex = findTagFrom(list, 0);
		int startIndex = 0;
		int endIndex = 0;
		if (matchesCondition(name, context)) {
			startIndex = 0;
			endIndex = (tagIndex >= 0) ? tagIndex : list.size();
		} else {
			startIndex = tagIndex + 1; // Continue to next tag
			while ((tagIndex > -1) && (endIndex <= 0)) {
				Tag nextTag = (Tag) list.get(tagIndex);
				String tagName = nextTag.getHeader();
				if (tagName.equals(Strings.decode(""))) {
					endIndex = list.size();
				} else if (matchesCondition(extractName(tagName), context)) {
					endIndex = findTagFrom(list, startIndex);
					if (endIndex == -1) endIndex = list.size();
				} else {
					// Advance to the next tag
					tagIndex = findTagFrom(list, tagIndex + 1);
					startIndex = tagIndex + 1;
				}
			}
		}
		// Render contents
		renderRange(output, context, args, tagColumn, list, startIndex, endIndex);
	}

	public void renderRange(Writer output, TemplateContext context, String args,int tagColumn, List<Node> list, int startIndex,int endIndex)throws IOException {
		if (!trimWhitespace) {
			for (int i = startIndex; i < endIndex; i++) {
				list.get(i).render(output, context, args, tagColumn);
			}
		} else {
			if (endIndex <= startIndex) {
				return;
			}
			if (shouldTrim()) {
				while ((list.get(startIndex) instanceof WhitespaceNode) &&
						(startIndex < endIndex - 1)) {
					startIndex++;
				}
				// Write first tag if necessary
				if (startIndex + 1 != endIndex) {
					Node node = list.get(startIndex);
					if (node.isText()) {
						output.append(stripLeading(node.getText()));
					} else {
						node.render(output, context, args, tagColumn);
					}
				} else {
					Node node = list.get(startIndex);
					if (node.isText()) {
						output.append(node.getText().trim());
					} else {
						node.render(output, context, args, tagColumn);
					}
					return;
				}
				for (int i = startIndex + 1; i < endIndex - 1; i++) {
					list.get(i).render(output, context, args, tagColumn);
				}
				// Write last tag if necessary
				Node node = list.get(endIndex - 1);
				if (node.isText()) {
					output.append(stripTrailing(node.getText()));
				} else {
					node.render(output, context, args, tagColumn);
				}
			} else {
				// Write first tag if necessary
				Node tag = list.get(startIndex);
				if (tag.isText()) {
					output.append(trimText(tag.getText()));
				} else {
					tag.render(output, context, args, tagColumn);
				}
				// Output the remaining tags
				for (int i = startIndex + 1; i < endIndex; i++) {
					tag = list.get(i);
					tag.render(output, context, args, tagColumn);
				}
			}
		}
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

	/**
	 * Returns 'true' if the tag is a block; Otherwise, 'false'.
	 * 
	 * @return True if this object is a block with children, false otherwise.
	 */
	@Override
	public boolean isBlock() {
		return true;
	}
}
