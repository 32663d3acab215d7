/*
 * Combines the Cell, Scalar, Quantity and Projection views with the algebra library's group and
 * field element interfaces. It declares one conversion or copy method per view, so an implementer
 * can hand itself on as whichever type a caller needs. combine takes and returns an Element.
 */
package org.e.c.numeric;

import math.algebra.structure.FieldElement;
import math.algebra.structure.GroupElement;

/**
 * A number that converts to each of the number types.
 */
public interface Element extends Cell, Scalar, Quantity, Projection, GroupElement, FieldElement {
    Element combine(Element val);

    Element copyBase();

    Element copyAbstract();

    Element copyDown();

    Element copyRing();

    Cell toCellAbstract();

    Cell toCellBase();

    Cell toCell();

    GroupElement toGroupElement();

    FieldElement toFieldElement();

    FieldElement toFieldElementAbstract();

    Scalar toScalarRing();

    Scalar toScalarAbstract();

    Scalar toScalarDefault();

    Quantity toQuantityRing();

    Quantity toQuantityAbstract();

    Quantity toQuantityDefault();

    Quantity toQuantityBase();

    Projection toProjectionRing();

    Projection toProjectionDown();
}
