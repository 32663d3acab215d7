/*
 * A Chunk subclass that hands tags and its locale on to Chunk: getEvaluator builds a new
 * ExpressionEvaluator on each call, and resolve looks up a Tag's SnippetTag at the given depth.
 */
package com.template.parse;

import com.x5.template.Chunk;
import com.x5.template.ChunkLocale;

/**
 * The values a template is rendered with: a Chunk, whose tag resolution and locale it uses.
 */
public class TemplateContext extends Chunk {

	/**
	 * The evaluator of the locale set on this context, or null when none is set.
	 */
	public ExpressionEvaluator getEvaluator() {
		ChunkLocale locale = getLocale();
		return (locale == null) ? null : new ExpressionEvaluator(locale);
	}

	public Object resolve(Tag tag, int depth) {
		return resolveTagValue(tag.tag, depth);
	}

}
