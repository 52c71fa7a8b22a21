package eventqueue

import app.analytics.EventSink
import app.analytics.QueuedEvent
import app.sending.SendingState
import java.util.concurrent.CopyOnWriteArrayList

class QueuedEventQueries(
        val database: EventQueueDatabase,
        driver: tg.d_2
) : sg.f_2(driver), EventSink {

    val driver: ug.c_2 = driver
    
    override fun reportError(event: String) {
        // Only the event is bound. The id autoincrements, the timestamp is SQLite's current UTC
        // time, and sending starts as 'NOT_SENT'.
        driver.b0(-1849888995, """
    |INSERT INTO QueuedBeanieEvent (event, timestamp)
    |VALUES (?, datetime('now'))
    """.trimMargin()) {
            h(1, event)
        }
        i({
            database.permissions.transactions + database.permissions.transactionsStorage
        }, -1849888995)
    }
    
    override fun flush() {
        // datetime() text sorts in time order, so this deletes rows stamped 72 hours ago or
        // earlier.
        driver.b0(-1008770727, """
    |DELETE
    |    FROM QueuedBeanieEvent
    |    WHERE timestamp <= datetime('now', '-' || 3 || ' days')
    """.trimMargin(), null)
        // This puts every remaining row back to 'NOT_SENT', so rows left in another state can be
        // picked again.
        driver.b0(-1008770726, """
    |UPDATE QueuedBeanieEvent
    |    SET sending = 'NOT_SENT'
    """.trimMargin(), null)
        i({
            database.permissions.transactions + database.permissions.transactionsStorage
        }, -2088198232)
    }
    
    override fun send(
        sending: SendingState,
        ids: ArrayList<Long>
    ) {
        // Parameter 1 is the state, so ids bind from 2; ids [7, 9] take parameters 2 and 3.
        driver.b0(null, """
    |UPDATE QueuedBeanieEvent
    |SET sending = ?
    |WHERE id IN ${sg.f_2.h(ids.size)}
    """.trimMargin()) {
            h(1, database.schemaCallback.queue.a(sending))
            ids.forEachIndexed { index, id ->
                c(index + 2, id)
            }
        }
        i({
            database.permissions.transactions + database.permissions.transactionsStorage
        }, 1731855416)
    }
    
    override fun remove(ids: ArrayList<Long>) {
        driver.b0(null, """
    |DELETE
    |FROM QueuedBeanieEvent
    |WHERE id IN ${sg.f_2.h(ids.size)}
    """.trimMargin()) {
            // No other parameter comes first, so ids bind from 1.
            ids.forEachIndexed { index, t ->
                c(index + 1, t)
            }
        }
        i({
            database.permissions.transactions + database.permissions.transactionsStorage
        }, 1716484104)
    }

    override fun storage(): sg.d_2<QueuedEvent> {
        val mapper = QueuedEventConstructor
        // This returns up to 50 unsent rows, newest first. SELECT * is read by position: id,
        // event, timestamp, then sending, as in the table definition.
        return vd.d_2.a(1446611374, transactionsStorage, driver, "QueuedBeanieEvent.sq",
            "SELECT *\nFROM QueuedBeanieEvent\nWHERE sending = 'NOT_SENT'\nORDER BY timestamp DESC\nLIMIT 50"
        ) { cursor: ug.b_2 ->
            mapper(
                cursor.P()!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                database.schemaCallback.queue.b(cursor.getString(3)!!)
            )
        }
    }

    val transactions = CopyOnWriteArrayList<sg.d_2<*>>()
    val transactionsStorage = CopyOnWriteArrayList<sg.d_2<*>>()
}
