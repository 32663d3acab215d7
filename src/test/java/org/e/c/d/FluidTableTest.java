/*
 * Checks FluidTable's static rows: there are 59 of them, and each opens with its one-based index.
 */
package org.e.c.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FluidTableTest {
    @Test
    public void rowsAreTheElementsInOrder() {
        assertEquals(59, FluidTable.rows.length);
        for (int i = 0; i < FluidTable.rows.length; i++) {
            assertTrue(FluidTable.rows[i].toString().startsWith("{" + (i + 1) + ", "));
        }
        // The whole first row is fixed as text, so any change to a column, to how
        // Missing(NotApplicable) renders or to the nested lists fails here.
        assertEquals("{1, \"\", \"\", \"\", \"\", 1, 1, \"\", 1.01, 1766, Missing(NotApplicable), 0.09, 14.18,"
                + " -258.98, 20.28, -252.87, 14304, 0.12, 0.9, 2.2, 0, Missing(NotApplicable),"
                + " Missing(NotApplicable), Missing(NotApplicable), 35, 120, 38, {1312.0}, 72.77, 0.18,"
                + " Missing(NotApplicable), Missing(NotApplicable), Missing(NotApplicable),"
                + " Missing(NotApplicable), {{1}}, \"\", {1}}", FluidTable.rows[0].toString());
    }
}
