/*
 * Runs the clipboard store and both swipe-hint effects end to end, printing what each step leaves.
 * The clipboard half inserts three entries, prints the listings and counts, clears the unpinned
 * entries, prints again and closes the connection. The settings half composes one effect per pair
 * of settings, edits both pairs, disposes both compositions, edits again and prints the four
 * states each time.
 */
package com.melrorio.xime;

import static com.melrorio.xime.clipboard.db.ClipboardQueriesTestKt.addEntry;
import static com.melrorio.xime.clipboard.db.ClipboardQueriesTestKt.executeSQL;
import static com.melrorio.xime.ui.keyboard.SwipeHintsDisposableEffectTest.state;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composition;
import androidx.compose.runtime.MutableState;
import androidx.sqlite.SQLiteConnection;

import com.melrorio.xime.clipboard.db.ClipboardDatabase;
import com.melrorio.xime.settings.SettingsPreferences;
import com.melrorio.xime.ui.keyboard.SwipeHintsDisposableEffectTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The host's part: the clipboard store and both settings effects, run as the app would.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        SQLiteConnection connection = ClipboardDatabase.INSTANCE.open(RuntimeEnvironment.getApplication());
        // hello is plain, address pinned and signature quick-send. As ClipboardQueriesTest asserts
        // for the same shapes, the listing shows address then hello, quick-send shows signature,
        // and the counts are 1 and 2.
        addEntry(connection, "hello", 1L, false, false);
        addEntry(connection, "address", 2L, true, false);
        addEntry(connection, "signature", 3L, false, true);
        printClipboard(connection);
        // Clearing drops the unpinned hello and signature and keeps address, so the second print
        // lists one entry and gives zero for both counts.
        executeSQL(5, connection);
        System.out.println("after clearing unpinned entries (id 5):");
        printClipboard(connection);
        // Closed after the last query that uses it, before the settings half starts.
        connection.close();

        SharedPreferences prefs = SettingsPreferences.getPrefsPublic(RuntimeEnvironment.getApplication());
        // The states start null, so a printed null means no listener has written that state yet.
        MutableState[] states = {state(), state(), state(), state()};
        Composition hints = SwipeHintsDisposableEffectTest.compose(1, states[0], states[1]);
        Composition arrangement = SwipeHintsDisposableEffectTest.compose(0, states[2], states[3]);
        // One commit changes a key in each pair, so both listeners fire and re-read both of their
        // settings, and an unset partner shows its default.
        prefs.edit().putBoolean(SettingsPreferences.KEY_SWIPE_HINTS_UP, false)
            .putString(SettingsPreferences.KEY_SWIPE_HINTS_ARRANGEMENT, "edges").commit();
        printStates("settings changed", states);
        // Disposing runs each effect's cleanup and removes its listener, so the later edit leaves
        // every printed value unchanged.
        hints.dispose();
        arrangement.dispose();
        prefs.edit().putBoolean(SettingsPreferences.KEY_SWIPE_HINTS_DOWN, false)
            .putBoolean(SettingsPreferences.KEY_SWIPE_HINTS_TOP, false).commit();
        printStates("disposed, settings changed again", states);
    }

    private static void printClipboard(SQLiteConnection connection) {
        // Each id picks a query body in executeSQL, which gets the connection as its argument.
        System.out.println("entries (id 9): " + executeSQL(9, connection));
        System.out.println("quick-send (id 10): " + executeSQL(10, connection));
        System.out.println("quick-send count (id 6): " + executeSQL(6, connection));
        System.out.println("unpinned count (id 7): " + executeSQL(7, connection));
    }

    private static void printStates(String when, MutableState[] states) {
        System.out.println(when + ": up=" + states[0].getValue() + " down=" + states[1].getValue()
            + " arrangement=" + states[2].getValue() + " top=" + states[3].getValue());
    }
}
