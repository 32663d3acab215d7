/*
 * Keeps the node list it is given; toString joins each node's text, so a Tag contributes its
 * header, not its value.
 */
package com.template.parse;

import java.util.List;

/**
 * The body of a template block, as its list of pieces.
 */
public class Template {

	private final List<Node> nodes;

	public Template(List<Node> nodes) {
		this.nodes = nodes;
	}

	public List<Node> getNodes() {
		return nodes;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (Node node : nodes) {
			text.append(node.getText());
		}
		return text.toString();
	}

}
