/*
 * Holds many suspend lambda bodies in one class, picking the body by an integer chosen at
 * construction. Calling `create` makes a copy with the same selector and stores the lambda's
 * single argument in `value_`. `invoke` builds such a copy and runs `invokeSuspend` right away.
 * The bodies step SQLite statements, compare Compose recomposer states or a sharing command, and
 * run fixed SQL against `clipboard_entries` to delete, count or list rows as `ClipboardEntry`
 * objects. No body calls a suspending function, so each call returns its value directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package androidx.room3

import androidx.compose.runtime.Recomposer
import androidx.core.util.Preconditions
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.melrorio.xime.clipboard.db.ClipboardEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.SharingCommand

// Several suspend lambdas share this class; classId selects which body runs.
@Suppress("UNCHECKED_CAST")
class `TransactorKt$executeSQL$2`(arity: Int, completion: Continuation<Any?>?, classId: Int) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set only by `create`. On an instance built straight from the constructor it stays null, and
     * most bodies cast it to a non-null type, so they would throw there.
     */
    var value_: Any? = null
    /**
     * Copied unchanged into every instance that `create` makes, so a copy always runs the same
     * body as its template.
     */
    val classId: Int
    init {
        this.classId = classId
    }

    /**
     * Arity is fixed at 2 (argument plus continuation), whatever arity the template was built
     * with.
     */
    override fun create(value: Any?, completion: Continuation<*>): `TransactorKt$executeSQL$2` {
        val lambda = `TransactorKt$executeSQL$2`(2, completion as Continuation<Any?>, classId)
        lambda.value_ = value
        return lambda
    }

    /**
     * `p2` is the continuation. Every branch does the same create-then-run step. Branches 4, 5 and
     * 8 drop the result and return `Unit`, which matches what those bodies return anyway.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId){
            0 -> create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
            1 -> create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
            2 -> create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
            3 -> create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
            4 -> {
                create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
                Unit
            }
            5 -> {
                create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
                Unit
            }
            6 -> create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
            7 -> create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
            8 -> {
                create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
                Unit
            }
            9 -> create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
            10 -> create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
            else -> create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
        }
    }


    /**
     * The `result` argument is never read. Any `classId` without its own branch casts `value_` to
     * `SharingCommand` and returns true for every command except `START`.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (classId) {
            // Returns true while the statement still has a row to read.
            0 -> (value_ as SQLiteStatement).step()
            // `Recomposer.State` is an enum, so `>` compares declaration order: the result is true
            // for any state declared after `Idle`.
            1 -> value_ as Recomposer.State > Recomposer.State.Idle
            2 -> value_ == Recomposer.State.ShutDown
            3 -> {
                val statement = value_ as SQLiteStatement
                // Collects column 0 of every row as an `Int`; no rows gives an empty set.
                // Duplicate values collapse to one entry. `toInt` keeps only the low 32 bits, so
                // 4294967297 becomes 1.
                buildSet {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            // Removes only unpinned rows, so pinned entries survive. The order of the branches
            // does not matter, because `when` matches by value.
            5 -> {
                val connection = value_ as SQLiteConnection
                val statement = connection
                    .prepare("DELETE FROM clipboard_entries WHERE isPinned = 0")
                // The `finally` block closes the statement even if `step` throws, so no prepared
                // statement is left open.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Removes every row that is not marked quick-send; quick-send rows remain.
            4 -> {
                val connection = value_ as SQLiteConnection
                val statement = connection
                    .prepare("DELETE FROM clipboard_entries WHERE isQuickSend = 0")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            6  -> {
                val connection = value_ as SQLiteConnection
                val statement = connection
                    .prepare("SELECT COUNT(*) FROM clipboard_entries WHERE isQuickSend = 1")
                try {
                    // Starts at 0 so that a missing row yields 0. `COUNT(*)` normally returns one
                    // row, so three quick-send rows give 3.
                    var _result = 0
                    if (statement.step()) {
                        _result = statement.getLong(0).toInt()
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val connection = value_ as SQLiteConnection
                // Counts unpinned rows; the result is 0 if no row comes back.
                val statement = connection.prepare("SELECT COUNT(*) FROM clipboard_entries WHERE isPinned = 0")
                try {
                    var _result = 0
                    if (statement.step()) {
                        _result = statement.getLong(0).toInt()
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val connection = value_ as SQLiteConnection
                // Unlike branches 4 and 5, this has no filter, so pinned and quick-send rows are
                // deleted too.
                val statement = connection.prepare("DELETE FROM clipboard_entries")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            9 -> {
                val connection = value_ as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM clipboard_entries WHERE isQuickSend = 0 ORDER BY timestamp DESC")
                try {
                    // Column positions are looked up once by name before any row is read, and each
                    // row then reads by these stored indices.
                    val _columnIndexOfId = Preconditions.getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfText = Preconditions.getColumnIndexOrThrow(statement, "text")
                    val _columnIndexOfCode = Preconditions.getColumnIndexOrThrow(statement, "code")
                    val _columnIndexOfTimestamp = Preconditions.getColumnIndexOrThrow(statement, "timestamp")
                    val _columnIndexOfIsPinned = Preconditions.getColumnIndexOrThrow(statement, "isPinned")
                    val _columnIndexOfIsQuickSend = Preconditions.getColumnIndexOrThrow(statement, "isQuickSend")
                    val _columnIndexOfConsumed = Preconditions.getColumnIndexOrThrow(statement, "consumed")
                    val _result = mutableListOf<ClipboardEntry>()
                    // Rows arrive newest first because of `ORDER BY timestamp DESC`; an empty
                    // table gives an empty list.
                    while (statement.step()) {
                        // Each flag column becomes true for any nonzero value, so 2 gives true and
                        // 0 gives false. The value is cut to an `Int` first, so 4294967296 becomes
                        // 0 and gives false.
                        val _item: ClipboardEntry = ClipboardEntry(
                            id = statement.getLong(_columnIndexOfId),
                            text = statement.getText(_columnIndexOfText),
                            code = statement.getText(_columnIndexOfCode),
                            timestamp = statement.getLong(_columnIndexOfTimestamp),
                            isPinned = (statement.getLong(_columnIndexOfIsPinned).toInt() != 0),
                            isQuickSend = (statement.getLong(_columnIndexOfIsQuickSend).toInt() != 0),
                            consumed = (statement.getLong(_columnIndexOfConsumed).toInt() != 0),
                        )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            10 -> {
                val connection = value_ as SQLiteConnection
                // The same mapping as branch 9, but it keeps only quick-send rows, newest first.
                val statement = connection.prepare("SELECT * FROM clipboard_entries WHERE isQuickSend = 1 ORDER BY timestamp DESC")
                try {
                    val _columnIndexOfId = Preconditions.getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfText = Preconditions.getColumnIndexOrThrow(statement, "text")
                    val _columnIndexOfCode = Preconditions.getColumnIndexOrThrow(statement, "code")
                    val _columnIndexOfTimestamp = Preconditions.getColumnIndexOrThrow(statement, "timestamp")
                    val _columnIndexOfIsPinned = Preconditions.getColumnIndexOrThrow(statement, "isPinned")
                    val _columnIndexOfIsQuickSend = Preconditions.getColumnIndexOrThrow(statement, "isQuickSend")
                    val _columnIndexOfConsumed = Preconditions.getColumnIndexOrThrow(statement, "consumed")
                    val _result = mutableListOf<ClipboardEntry>()
                    while (statement.step()) {
                        // Each row becomes a new `ClipboardEntry`, in the same order that `step`
                        // returns the rows.
                        val _item: ClipboardEntry = ClipboardEntry(
                            id = statement.getLong(_columnIndexOfId),
                            text = statement.getText(_columnIndexOfText),
                            code = statement.getText(_columnIndexOfCode),
                            timestamp = statement.getLong(_columnIndexOfTimestamp),
                            isPinned = (statement.getLong(_columnIndexOfIsPinned).toInt() != 0),
                            isQuickSend = (statement.getLong(_columnIndexOfIsQuickSend).toInt() != 0),
                            consumed = (statement.getLong(_columnIndexOfConsumed).toInt() != 0),
                        )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            else -> (value_ as SharingCommand) != SharingCommand.START
        }
    }
}
