/*
 * Serves the QueuedBeanieEvent queue: reportError inserts a row, send stamps a batch with a
 * status, remove deletes a batch, flush prunes old rows and resets every status, and storage reads
 * unsent rows. Each write ends with notifyQueries over this object's listener lists, reached
 * through the database, so live storage() queries rerun. Statuses are stored as text through the
 * database's schemaCallback adapter.
 */
package eventqueue

import app.analytics.EventSink
import app.analytics.QueuedEvent
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import events.SendingStatus
import java.util.concurrent.CopyOnWriteArrayList

class QueuedEventQueries(
        val database: EventQueueDatabase,
        driver: SqlDriver
) : TransacterImpl(driver), EventSink {

    val driver: SqlDriver = driver
    
    override fun reportError(event: String) {
        // The timestamp is SQLite's current UTC time as text and sending takes its NOT_SENT
        // default, so a new row is visible to storage() at once.
        driver.execute(-1849888995, """
    |INSERT INTO QueuedBeanieEvent (event, timestamp)
    |VALUES (?, datetime('now'))
    """.trimMargin(), 1) {
            bindString(1, event)
        }
        notifyQueries(-1849888995, {
            database.permissions.transactions + database.permissions.transactionsStorage
        })
    }
    
    override fun flush() {
        // Deletes rows three or more days old; comparing text works because datetime() yields a
        // fixed-width string that sorts chronologically.
        driver.execute(-1008770727, """
    |DELETE
    |    FROM QueuedBeanieEvent
    |    WHERE timestamp <= datetime('now', '-' || 3 || ' days')
    """.trimMargin(), 0)
        // Then every surviving row returns to NOT_SENT, so rows in any other status are read by
        // storage() again.
        driver.execute(-1008770726, """
    |UPDATE QueuedBeanieEvent
    |    SET sending = 'NOT_SENT'
    """.trimMargin(), 0)
        notifyQueries(-2088198232, {
            database.permissions.transactions + database.permissions.transactionsStorage
        })
    }
    
    override fun send(
        sending: SendingStatus,
        ids: List<Long>
    ) {
        // No statement identifier is passed because the SQL text varies with the list length.
        // Index 1 binds the status and ids bind from 2: ids [7, 9] put 7 at 2 and 9 at 3.
        driver.execute(null, """
    |UPDATE QueuedBeanieEvent
    |SET sending = ?
    |WHERE id IN ${createArguments(ids.size)}
    """.trimMargin(), 1 + ids.size) {
            bindString(1, database.schemaCallback.queue.encode(sending))
            ids.forEachIndexed { index, id ->
                bindLong(index + 2, id)
            }
        }
        notifyQueries(1731855416, {
            database.permissions.transactions + database.permissions.transactionsStorage
        })
    }
    
    override fun remove(ids: List<Long>) {
        // With no other parameter, ids bind from index 1.
        driver.execute(null, """
    |DELETE
    |FROM QueuedBeanieEvent
    |WHERE id IN ${createArguments(ids.size)}
    """.trimMargin(), ids.size) {
            ids.forEachIndexed { index, t ->
                bindLong(index + 1, t)
            }
        }
        notifyQueries(1716484104, {
            database.permissions.transactions + database.permissions.transactionsStorage
        })
    }

    /**
     * Returns a live query of at most 50 NOT_SENT rows, newest first, registered in
     * transactionsStorage so writes here rerun it; the !! calls lean on the NOT NULL columns.
     */
    override fun storage(): Query<QueuedEvent> {
        val mapper = QueuedEventConstructor
        return Query(1446611374, transactionsStorage, driver, "QueuedBeanieEvent.sq", "storage",
            "SELECT *\nFROM QueuedBeanieEvent\nWHERE sending = 'NOT_SENT'\nORDER BY timestamp DESC\nLIMIT 50"
        ) { cursor: SqlCursor ->
            mapper(
                cursor.getLong(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                database.schemaCallback.queue.decode(cursor.getString(3)!!)
            )
        }
    }

    /**
     * Copy-on-write lists let notification iterate while queries register or leave.
     */
    val transactions = CopyOnWriteArrayList<Query<*>>()
    val transactionsStorage = CopyOnWriteArrayList<Query<*>>()
}
