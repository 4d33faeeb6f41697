/*
 * Opens the clipboard database file in the app's database directory and makes sure the entries
 * table exists before returning the connection. The caller owns that connection and must close it.
 */
package com.melrorio.xime.clipboard.db

import android.content.Context
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL

// The clipboard store: its database file and the schema that the clipboard queries read.
object ClipboardDatabase {
    fun open(context: Context): SQLiteConnection {
        val connection = AndroidSQLiteDriver().open(context.getDatabasePath("clipboard.db").path)
        // Thanks to IF NOT EXISTS, reopening does no harm, but an existing table keeps its old
        // columns because nothing here alters it.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS clipboard_entries (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, text TEXT NOT NULL, code TEXT NOT NULL, " +
                "timestamp INTEGER NOT NULL, isPinned INTEGER NOT NULL, isQuickSend INTEGER NOT NULL, " +
                "consumed INTEGER NOT NULL)"
        )
        return connection
    }
}
