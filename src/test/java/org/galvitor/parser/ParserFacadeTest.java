/*
 * Checks that creating CalcParser or ParserFacade fails during static initialization, and that the
 * first failing frame lies inside ATNDeserializer.
 */
package org.galvitor.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.antlr.v4.runtime.atn.ATNDeserializer;
import org.junit.Test;

public class ParserFacadeTest {

	// The serialized ATNs of the lexer and the parser are hidden (""), so neither class can be initialized.
	@Test
	public void lexerAndParserEndAtTheirHiddenSerializedATNs() {
		// fail() throws AssertionError, which the catch does not take, so a constructor that
		// succeeds fails the test.
		for (Runnable create : new Runnable[] {() -> new CalcParser(null), () -> new ParserFacade(null)}) {
			try {
				create.run();
				fail();
			} catch (ExceptionInInitializerError e) {
				assertEquals(ATNDeserializer.class.getName(), e.getCause().getStackTrace()[0].getClassName());
			}
		}
	}
}
