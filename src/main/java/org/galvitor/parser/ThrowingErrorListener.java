/*
 * A lexer that, when no token rule matches, throws ParseException with the error's message rather
 * than dropping a character and continuing.
 */
package org.galvitor.parser;

import org.antlr.v4.runtime.LexerNoViableAltException;

public final class ThrowingErrorListener extends CalcLexer {

	public ThrowingErrorListener(org.antlr.v4.runtime.CharStream input) {
		super(input);
	}

	@Override
	public void recover(LexerNoViableAltException e) {
		throw new ParseException(e.getMessage());
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

}
