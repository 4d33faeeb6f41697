/*
 * Checks the query bodies reached through executeSQL against a real clipboard database: listings,
 * counts, deletions, the statement helpers and small predicates, plus the failure when a listed
 * column is missing. The top-level helpers are shared with Example, where addEntry inserts rows
 * through prepared statements and executeSQL runs one body by id. Each test gets its own
 * connection and closes it afterwards.
 */
package com.melrorio.xime.clipboard.db

import androidx.compose.runtime.Recomposer
import androidx.room3.`TransactorKt$executeSQL$2`
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Runs one body of the lambda on a value as Room's transactor does, in a coroutine.
fun executeSQL(id: Int, value: Any?): Any? =
    runBlocking { (`TransactorKt$executeSQL$2`(2, null, id) as suspend (Any?) -> Any?)(value) }

fun addEntry(connection: SQLiteConnection, text: String, timestamp: Long, pinned: Boolean, quickSend: Boolean) {
    // Parameter indexes start at 1. code is always "code-" plus the text, consumed starts at 0,
    // and use closes the statement even if step throws.
    connection.prepare(
        "INSERT INTO clipboard_entries (text, code, timestamp, isPinned, isQuickSend, consumed) VALUES (?, ?, ?, ?, ?, 0)"
    ).use {
        it.bindText(1, text)
        it.bindText(2, "code-$text")
        it.bindLong(3, timestamp)
        it.bindBoolean(4, pinned)
        it.bindBoolean(5, quickSend)
        // One step runs the insert, and AUTOINCREMENT numbers the rows in call order.
        it.step()
    }
}

@RunWith(RobolectricTestRunner::class)
class ClipboardQueriesTest {
    /**
     * JUnit makes a new instance for each test, so every test opens a connection here and the
     * After method closes it.
     */
    private val connection = ClipboardDatabase.open(RuntimeEnvironment.getApplication())

    @After
    fun close() = connection.close()

    // 1: plain, oldest; 2: pinned, newest; 3: quick-send.
    private fun fill() {
        addEntry(connection, "plain", 1, pinned = false, quickSend = false)
        addEntry(connection, "pinned", 3, pinned = true, quickSend = false)
        addEntry(connection, "quick", 2, pinned = false, quickSend = true)
    }

    /**
     * Collects the remaining ids into a set through the distinct-int body, so row order doesn't
     * matter.
     */
    private fun ids(): Any? = connection.prepare("SELECT id FROM clipboard_entries").use { executeSQL(3, it) }

    @Test
    fun listsEntriesNewestFirstAndQuickSendApart() {
        fill()
        // Body 9 lists the entries that are not quick-send, with the pinned one (timestamp 3)
        // before the plain one (timestamp 1).
        assertEquals(
            listOf(
                ClipboardEntry(2, "pinned", "code-pinned", 3, isPinned = true, isQuickSend = false, consumed = false),
                ClipboardEntry(1, "plain", "code-plain", 1, isPinned = false, isQuickSend = false, consumed = false),
            ),
            executeSQL(9, connection),
        )
        // Body 10 lists only the quick-send entry.
        assertEquals(
            listOf(ClipboardEntry(3, "quick", "code-quick", 2, isPinned = false, isQuickSend = true, consumed = false)),
            executeSQL(10, connection),
        )
    }

    @Test
    fun countsQuickSendAndUnpinnedEntries() {
        fill()
        // There is one quick-send entry and there are two unpinned ones, plain and quick.
        assertEquals(1, executeSQL(6, connection))
        assertEquals(2, executeSQL(7, connection))
    }

    @Test
    fun clearingKeepsWhatEachQueryLeaves() {
        fill()
        // Body 5 returns Unit and removes the unpinned plain and quick entries, keeping pinned id
        // 2. Body 8 then empties the table.
        assertEquals(Unit, executeSQL(5, connection))
        assertEquals(setOf(2), ids())
        executeSQL(8, connection)
        assertEquals(emptySet<Int>(), ids())
        // Refilling gives ids 4 to 6 because AUTOINCREMENT never reuses 1 to 3. Body 4 keeps only
        // id 6, the quick-send entry.
        fill()
        executeSQL(4, connection)
        assertEquals(setOf(6), ids())
    }

    @Test
    fun statementHelpersStepAndCollectDistinctInts() {
        // Body 0 steps the statement: true while it yields a row, false once the rows are used up.
        connection.prepare("SELECT 1").use {
            assertEquals(true, executeSQL(0, it))
            assertEquals(false, executeSQL(0, it))
        }
        connection.prepare("SELECT 5 UNION ALL SELECT 7 UNION ALL SELECT 5").use {
            // Body 3 reads column 0 of every row into a set, so the duplicate 5 appears once.
            assertEquals(setOf(5, 7), executeSQL(3, it))
        }
    }

    @Test
    fun predicatesOnRecomposerStateAndSharingCommand() {
        // Body 1 holds for PendingWork, body 2 for ShutDown and body 11 for STOP, and the
        // neighbouring values checked give false.
        assertEquals(true, executeSQL(1, Recomposer.State.PendingWork))
        assertEquals(false, executeSQL(1, Recomposer.State.Idle))
        assertEquals(true, executeSQL(2, Recomposer.State.ShutDown))
        assertEquals(false, executeSQL(2, Recomposer.State.ShuttingDown))
        assertEquals(false, executeSQL(11, SharingCommand.START))
        assertEquals(true, executeSQL(11, SharingCommand.STOP))
    }

    @Test
    fun listingThrowsOnMissingColumn() {
        fill()
        // After the rename the listing lacks a column it looks up by name. The expected message
        // has the form that Preconditions.getColumnIndexOrThrow builds.
        connection.execSQL("ALTER TABLE clipboard_entries RENAME COLUMN consumed TO used")
        val error = assertThrows(IllegalArgumentException::class.java) { executeSQL(9, connection) }
        assertEquals("Column 'consumed' does not exist", error.message)
    }
}
