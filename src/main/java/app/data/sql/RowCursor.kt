/*
 * Steps through query result rows one at a time and reads column values; it must be closed when
 * finished.
 */
package app.data.sql

import java.io.Closeable

interface RowCursor : Closeable {

    fun next(): Boolean

    fun getString(columnIndex: Int): String?

    fun readLong(): Long?
}
