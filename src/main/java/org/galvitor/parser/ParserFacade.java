/*
 * Chains a ThrowingErrorListener lexer, built without input, through a token stream into a
 * CalcParser, removes both default error listeners and sets BailErrorStrategy, so syntax errors
 * throw instead of being reported and recovered.
 */
package org.galvitor.parser;

import org.galvitor.core.CalcListener;

public final class ParserFacade extends AbstractParser {

	private final CalcParser parser;
	private final ThrowingErrorListener lexer = new ThrowingErrorListener(null);

	public ParserFacade(CalcListener listener) {
		super(listener);
		org.antlr.v4.runtime.CommonTokenStream tokenStream = new org.antlr.v4.runtime.CommonTokenStream(lexer);
		this.parser = new CalcParser(tokenStream);
		parser.setListener(listener);
		lexer.removeErrorListeners();
		parser.removeErrorListeners();
		parser.setErrorHandler(new org.antlr.v4.runtime.BailErrorStrategy());

	}

}
