/*
 * Serves the QueuedBeanieEventV2 queue with the same operations as the first queue, but notifies
 * through database.settings and encodes statuses with v2SchemaCallback. reportError adds a row,
 * send and remove act on a batch of ids, flush prunes and resets, and storage exposes a live read
 * of unsent rows that reruns after each write here.
 */
package eventqueue

import app.analytics.EventSinkV2
import app.analytics.QueuedEventV2
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import events.SendingStatus
import java.util.concurrent.CopyOnWriteArrayList

class QueuedEventV2Queries(
        val database: EventQueueDatabase,
        driver: SqlDriver
) : TransacterImpl(driver), EventSinkV2 {

    val driver: SqlDriver = driver
    
    override fun reportError(event: String) {
        // SQLite supplies the UTC timestamp text and the NOT_SENT default, so only the event is
        // bound.
        driver.execute(-5885639, """
    |INSERT INTO QueuedBeanieEventV2 (event, timestamp)
    |VALUES (?, datetime('now'))
    """.trimMargin(), 1) {
            bindString(1, event)
        }
        notifyQueries(-5885639, {
            database.settings.transactions + database.settings.transactionsStorage
        })
    }
    
    override fun flush() {
        // Rows whose timestamp is at least three days before now are removed; datetime() text
        // compares in time order.
        driver.execute(1583805885, """
    |DELETE
    |    FROM QueuedBeanieEventV2
    |    WHERE timestamp <= datetime('now', '-' || 3 || ' days')
    """.trimMargin(), 0)
        // Every remaining row goes back to NOT_SENT, making it readable by storage() again.
        driver.execute(1583805886, """
    |UPDATE QueuedBeanieEventV2
    |    SET sending = 'NOT_SENT'
    """.trimMargin(), 0)
        notifyQueries(1391590668, {
            database.settings.transactions + database.settings.transactionsStorage
        })
    }
    
    override fun send(
        sending: SendingStatus,
        ids: List<Long>
    ) {
        // The SQL text changes with the id count, so no identifier is given. Binding order: status
        // at 1, then ids from 2, so three ids occupy 2, 3 and 4.
        driver.execute(null, """
    |UPDATE QueuedBeanieEventV2
    |SET sending = ?
    |WHERE id IN ${createArguments(ids.size)}
    """.trimMargin(), 1 + ids.size) {
            bindString(1, database.v2SchemaCallback.queue.encode(sending))
            ids.forEachIndexed { index, id ->
                bindLong(index + 2, id)
            }
        }
        notifyQueries(497351764, {
            database.settings.transactions + database.settings.transactionsStorage
        })
    }
    
    override fun remove(ids: List<Long>) {
        // Ids bind from index 1; two ids fill 1 and 2.
        driver.execute(null, """
    |DELETE
    |FROM QueuedBeanieEventV2
    |WHERE id IN ${createArguments(ids.size)}
    """.trimMargin(), ids.size) {
            ids.forEachIndexed { index, t ->
                bindLong(index + 1, t)
            }
        }
        notifyQueries(636335396, {
            database.settings.transactions + database.settings.transactionsStorage
        })
    }

    /**
     * At most 50 NOT_SENT rows come back, newest first; the query sits in transactionsStorage so
     * notifyQueries reruns it.
     */
    override fun storage(): Query<QueuedEventV2> {
        val mapper = QueuedEventV2Constructor
        return Query(631432978, transactionsStorage, driver, "QueuedBeanieEventV2.sq", "storage",
            "SELECT *\nFROM QueuedBeanieEventV2\nWHERE sending = 'NOT_SENT'\nORDER BY timestamp DESC\nLIMIT 50"
        ) { cursor: SqlCursor ->
            mapper(
                cursor.getLong(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                database.v2SchemaCallback.queue.decode(cursor.getString(3)!!)
            )
        }
    }

    /**
     * Copy-on-write lets notification walk these lists while queries are added or removed.
     */
    val transactions = CopyOnWriteArrayList<Query<*>>()
    val transactionsStorage = CopyOnWriteArrayList<Query<*>>()
}
