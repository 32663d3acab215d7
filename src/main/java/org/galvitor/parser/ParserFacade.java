package org.galvitor.parser;

import org.galvitor.core.CalcListener;

public final class ParserFacade extends AbstractParser {

	private final CalcParser parser;
	private final ThrowingErrorListener errorListener = new ThrowingErrorListener(null);

	public ParserFacade(CalcListener input) {
		super(input);
		org.a.a.a.i tokenStream = new org.a.a.a.i(errorListener);
		this.parser = new CalcParser(tokenStream);
		parser.setListener(input);
		errorListener.m();
		parser.m();
		parser.a(new org.a.a.a.c_2());

	}

}
