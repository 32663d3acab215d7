/*
 * Adds nothing to SimpleTable: the constructor hands labels and rows over, and Chunk's table code
 * serves the Arguments methods.
 */
package com.template.parse;

import com.template.api.Arguments;
import com.x5.template.SimpleTable;

import java.util.ArrayList;

/**
 * Arguments held in memory: the first bracket's items label the columns, the later brackets are its rows.
 */
public class ArgumentList extends SimpleTable implements Arguments {

	public ArgumentList(String[] labels, ArrayList<String[]> rows) {
		super(labels, rows);
	}

}
