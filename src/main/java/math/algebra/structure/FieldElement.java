/*
 * Marker interface: it declares no methods, so implementing it costs nothing.
 */
package math.algebra.structure;

public interface FieldElement {
}
