/*
 * Subclasses give the start and end markers and the rendering; isBlock returns false unless a
 * block tag with a body overrides it.
 */
package com.template.parse;

import java.io.IOException;
import java.io.Writer;

/**
 * A template tag that renders itself against a context.
 */
public abstract class BaseTag {

	public abstract String getStartTag();

	public abstract String getEndTag();

	public abstract void render(Writer output, TemplateContext context, String args, int tagColumn)
			throws IOException;

	public boolean isBlock() {
		return false;
	}

}
