/*
 * Immutable value holding two flags for upward and downward swipe hints, with equality, hashing
 * and text all derived from both fields.
 */
package com.melrorio.xime.ui.keyboard;

public final class SwipeHintsEnabled {

    public final boolean up;

    public final boolean down;

    public SwipeHintsEnabled(
        boolean up,
        boolean down
    ) {
        this.up = up;
        this.down = down;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SwipeHintsEnabled)) return false;
        SwipeHintsEnabled that = (SwipeHintsEnabled) other;
        if (this.up != that.up) return false;
        if (this.down != that.down) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Result is 31 * hash(up) + hash(down), so (true, false) and (false, true) produce
        // different hashes.
        int result = Boolean.hashCode(this.up);
        result = result * 31 + Boolean.hashCode(this.down);
        return result;
    }

    @Override
    public final String toString() {
        return "SwipeHintsEnabled(up=" + this.up + ", down=" + this.down + ")";
    }
}
