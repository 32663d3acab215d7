/*
 * Abstract base for parser front ends; the protected constructor accepts a CalcListener but keeps
 * no state.
 */
package org.galvitor.parser;

import org.galvitor.core.CalcListener;

/**
 * Base of the parser front ends, created with the listener they report to.
 */
public abstract class AbstractParser {

	protected AbstractParser(CalcListener listener) {
	}

}
