/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package math.algebra.structure;

public interface GroupElement {
}
