/*
 * One row of clipboard_entries, with the integer flag columns held as booleans.
 */
package com.melrorio.xime.clipboard.db

data class ClipboardEntry(
    val id: Long,
    val text: String,
    val code: String,
    val timestamp: Long,
    val isPinned: Boolean,
    val isQuickSend: Boolean,
    val consumed: Boolean,
)
