package org.galvitor.parser;

import org.galvitor.core.CalcListener;

public final class ParserFacade extends AbstractParser {

	private final CalcParser parser;
	private final ThrowingErrorListener errorListener = new ThrowingErrorListener(null);

	public ParserFacade(CalcListener input) {
		super(input);
		org.antlr.v4.runtime.CommonTokenStream tokenStream = new org.antlr.v4.runtime.CommonTokenStream(errorListener);
		this.parser = new CalcParser(tokenStream);
		parser.setListener(input);
		errorListener.removeErrorListeners();
		parser.removeErrorListeners();
		parser.setErrorHandler(new org.antlr.v4.runtime.BailErrorStrategy());

	}

}
