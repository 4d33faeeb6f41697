/*
 * Finds a result column by name with a linear scan over the statement's columns, and throws when
 * nothing matches.
 */
package androidx.core.util;

import androidx.sqlite.SQLiteStatement;

public final class Preconditions {
    // The index of the named column in the statement's result.
    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        for (int i = 0; i < statement.getColumnCount(); i++) {
            // Matching is case-sensitive, and with duplicate names the first column wins.
            if (name.equals(statement.getColumnName(i))) return i;
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist");
    }
}
