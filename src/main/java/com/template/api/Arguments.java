package com.template.api;

import com.x5.util.TableData;

/**
 * A table of arguments: a row of labels, then rows of values.
 */
public interface Arguments extends TableData {
}
