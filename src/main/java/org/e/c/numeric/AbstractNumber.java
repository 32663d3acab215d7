/*
 * Declares an empty abstract base type with no fields or methods.
 */
package org.e.c.numeric;

public abstract class AbstractNumber {
}
