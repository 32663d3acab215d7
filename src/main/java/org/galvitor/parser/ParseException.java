/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package org.galvitor.parser;

/**
 * Thrown when the input cannot be tokenized or parsed.
 */
public class ParseException extends RuntimeException {

	public ParseException(String message) {
		super(message);
	}

}
