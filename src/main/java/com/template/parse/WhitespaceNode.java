/*
 * Renders like any Node; only its type sets it apart for callers.
 */
package com.template.parse;

/**
 * Whitespace between the pieces of a template, dropped at the edges of a trimmed block.
 */
public class WhitespaceNode extends Node {

	public WhitespaceNode(String text) {
		super(text);
	}

}
