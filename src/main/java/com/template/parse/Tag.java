/*
 * Built only through parse, which wraps the header in a Chunk SnippetTag; rendering and value
 * lookup both go through that SnippetTag.
 */
package com.template.parse;

import com.x5.template.SnippetTag;

import java.io.IOException;
import java.io.Writer;

/**
 * A tag in a template ({@code name}, {@code name|filter:default}, {@code a.b.c}); its value is looked up in the
 * context by Chunk's tag resolution.
 */
public class Tag extends Node {

	/**
	 * Package-private so TemplateContext.resolve can pass it to Chunk's resolveTagValue.
	 */
	final SnippetTag tag;

	private Tag(String header) {
		super(header);
		tag = new SnippetTag(header, header);
	}

	public static Tag parse(String header) {
		return new Tag(header);
	}

	public String getHeader() {
		return tag.getTag();
	}

	@Override
	public boolean isText() {
		return false;
	}

	@Override
	public void render(Writer output, TemplateContext context, String args, int tagColumn)
			throws IOException {
		tag.render(output, context, args, tagColumn);
	}

}
