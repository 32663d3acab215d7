package org.galvitor.parser;

import org.a.a.a.n;

public final class ThrowingErrorListener extends c_2 {

	public ThrowingErrorListener(org.a.a.a.f_2 recognizer) {
		super(recognizer);
	}

	@Override
	public void a(n e) {
		throw new ParseException(e.getMessage());
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

}
