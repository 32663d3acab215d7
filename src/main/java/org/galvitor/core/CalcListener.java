package org.galvitor.core;

/**
 * Listener handed to the calculator parser.
 */
public interface CalcListener {
}
