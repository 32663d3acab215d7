/*
 * Base piece of a template that writes its text as is and reports itself as text; Tag overrides
 * both to render through Chunk instead.
 */
package com.template.parse;

import java.io.IOException;
import java.io.Writer;

/**
 * A piece of a template: literal text unless a subclass says otherwise.
 */
public class Node {

	protected final String text;

	public Node(String text) {
		this.text = text;
	}

	public boolean isText() {
		return true;
	}

	public String getText() {
		return text;
	}

	public void render(Writer output, TemplateContext context, String args, int tagColumn)
			throws IOException {
		output.append(text);
	}

}
