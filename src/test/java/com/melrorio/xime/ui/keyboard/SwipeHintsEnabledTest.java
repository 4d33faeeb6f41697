/*
 * Checks the value semantics of SwipeHintsEnabled: equality and hash codes depend on both flags
 * and their order, it never equals null, and toString names up and down.
 */
package com.melrorio.xime.ui.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SwipeHintsEnabledTest {
    @Test
    public void equalsHashCodeAndToStringFollowBothFlags() {
        assertEquals(new SwipeHintsEnabled(true, false), new SwipeHintsEnabled(true, false));
        assertNotEquals(new SwipeHintsEnabled(true, false), new SwipeHintsEnabled(false, true));
        assertNotEquals(new SwipeHintsEnabled(true, true), null);
        // The pinned hashes differ when the flags are swapped, so up and down are not weighted
        // alike.
        assertEquals(39398, new SwipeHintsEnabled(true, false).hashCode());
        assertEquals(39578, new SwipeHintsEnabled(false, true).hashCode());
        assertEquals("SwipeHintsEnabled(up=true, down=false)", new SwipeHintsEnabled(true, false).toString());
    }
}
