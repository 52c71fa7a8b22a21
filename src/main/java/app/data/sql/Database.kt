package app.data.sql

import app.data.record.Record
import app.database.QueryCache
import java.io.Closeable

interface Database : Closeable {

    interface RecordListener {

        fun onRecordInserted(record: Record)

        fun onRecordUpdated(record: Record, rowId: Int, row: Int)
    }

    /** The open transaction's query cache, or null while no transaction is open. */
    fun getConnection(): QueryCache?

    fun execute(statementId: Int?, sql: String, bind: (ParameterBinder.() -> Unit)?)

    /**
     * The returned RowCursor is Closeable and must be closed by the caller, separately from this
     * Database.
     */
    fun query(statementId: Int?, sql: String, bind: (ParameterBinder.() -> Unit)?): RowCursor
}
