/*
 * Exercises the template parser's pieces directly. BracketParser turns bracket text into an
 * Arguments table, ExpressionTag writes its body through the context's locale and fills %s slots
 * from a call argument, and ConditionalBlock renders a slice of a node list. The render helper
 * passes null and 0 as the tag's last two arguments.
 */
package com.template.parse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.template.api.Arguments;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TemplateTagsTest {

	private static String render(BaseTag tag, TemplateContext context) throws Exception {
		StringWriter output = new StringWriter();
		tag.render(output, context, null, 0);
		return output.toString();
	}

	// The bracket and separator marks are hidden (""): every position up to a ']' becomes an empty cell.
	@Test
	public void bracketParserSplitsRowsAtClosingBrackets() {
		Arguments table = BracketParser.parse("[[a,b],[c,d]]");
		String[] cells = {"", "", "", ""};
		assertArrayEquals(cells, table.getColumnLabels());
		// The table holds the label line plus one record: hasNext is true once and false after
		// nextRecord. Empty input yields null rather than an empty table.
		assertTrue(table.hasNext());
		table.nextRecord();
		assertArrayEquals(cells, table.getRow());
		assertFalse(table.hasNext());
		assertNull(BracketParser.parse(""));
	}

	@Test
	public void expressionTagWritesItsBodyTranslatedByTheContextLocale() throws Exception {
		ExpressionTag tag = new ExpressionTag("", new Template(Arrays.<Node>asList(new Node("Hello"))));
		TemplateContext context = new TemplateContext();
		assertEquals("Hello", render(tag, context));
		// The locale stays on the context, so every later render in this test, the argument case
		// included, runs under it.
		context.setLocale("de_DE");
		assertEquals("Hallo", render(tag, context));
		assertEquals("", render(new ExpressionTag(), context));
		StringWriter output = new StringWriter();
		// The argument "1, 2" fills the two %s slots in order and leaves no space before the 2.
		new ExpressionTag("", new Template(Arrays.<Node>asList(new Node("%s and %s")))).render(output, context, "1, 2", 0);
		assertEquals("1 and 2", output.toString());
	}

	@Test
	public void conditionalBlockRendersTextAndResolvedTags() throws Exception {
		TemplateContext context = new TemplateContext();
		context.set("name", "World");
		List<Node> nodes = Arrays.asList(new Node("Hi "), Tag.parse("name|upper"), new WhitespaceNode(" "),
				new Node("!"));
		StringWriter output = new StringWriter();
		// The start index is inclusive and the end exclusive. 0 to 4 writes all four nodes, "Hi
		// WORLD !", and 1 to 2 writes only the tag, "WORLD", appended to the same writer.
		new ConditionalBlock().renderRange(output, context, null, 0, nodes, 0, 4);
		new ConditionalBlock().renderRange(output, context, null, 0, nodes, 1, 2);
		assertEquals("Hi WORLD !WORLD", output.toString());
	}

	// The attribute pattern is hidden (""): it has no group 1, so no header gets past parseAttributes.
	@Test(expected = IndexOutOfBoundsException.class)
	public void conditionalBlockHeaderEndsAtTheHiddenAttributePattern() {
		new ConditionalBlock("if a  b", new Template(new ArrayList<Node>()));
	}
}
