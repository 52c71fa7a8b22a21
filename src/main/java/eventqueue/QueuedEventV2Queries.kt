package eventqueue

import app.analytics.EventSinkV2
import app.analytics.QueuedEventV2
import app.sending.SendingState
import java.util.concurrent.CopyOnWriteArrayList

class QueuedEventV2Queries(
        val database: EventQueueDatabase,
        driver: tg.d_2
) : sg.f_2(driver), EventSinkV2 {

    val driver: ug.c_2 = driver
    
    override fun reportError(event: String) {
        // Only the event is bound; the id, UTC timestamp and 'NOT_SENT' state come from the table.
        driver.b0(-5885639, """
    |INSERT INTO QueuedBeanieEventV2 (event, timestamp)
    |VALUES (?, datetime('now'))
    """.trimMargin()) {
            h(1, event)
        }
        i({
            database.settings.transactions + database.settings.transactionsStorage
        }, -5885639)
    }
    
    override fun flush() {
        // Rows stamped 72 hours ago or earlier are deleted; text order from datetime() matches
        // time order.
        driver.b0(1583805885, """
    |DELETE
    |    FROM QueuedBeanieEventV2
    |    WHERE timestamp <= datetime('now', '-' || 3 || ' days')
    """.trimMargin(), null)
        // Every row left after the purge is reset to 'NOT_SENT' and becomes eligible again.
        driver.b0(1583805886, """
    |UPDATE QueuedBeanieEventV2
    |    SET sending = 'NOT_SENT'
    """.trimMargin(), null)
        i({
            database.settings.transactions + database.settings.transactionsStorage
        }, 1391590668)
    }
    
    override fun send(
        sending: SendingState,
        ids: ArrayList<Long>
    ) {
        // The state takes parameter 1, so ids bind from parameter 2 onward.
        driver.b0(null, """
    |UPDATE QueuedBeanieEventV2
    |SET sending = ?
    |WHERE id IN ${sg.f_2.h(ids.size)}
    """.trimMargin()) {
            h(1, database.v2SchemaCallback.queue.a(sending))
            ids.forEachIndexed { index, id ->
                c(index + 2, id)
            }
        }
        i({
            database.settings.transactions + database.settings.transactionsStorage
        }, 497351764)
    }
    
    override fun remove(ids: ArrayList<Long>) {
        driver.b0(null, """
    |DELETE
    |FROM QueuedBeanieEventV2
    |WHERE id IN ${sg.f_2.h(ids.size)}
    """.trimMargin()) {
            // Ids bind from parameter 1 because the statement has no other parameter.
            ids.forEachIndexed { index, t ->
                c(index + 1, t)
            }
        }
        i({
            database.settings.transactions + database.settings.transactionsStorage
        }, 636335396)
    }

    override fun storage(): sg.d_2<QueuedEventV2> {
        val mapper = QueuedEventV2Constructor
        // This returns at most 50 unsent rows, newest first. Columns are read by position in
        // table-definition order.
        return vd.d_2.a(631432978, transactionsStorage, driver, "QueuedBeanieEventV2.sq",
            "SELECT *\nFROM QueuedBeanieEventV2\nWHERE sending = 'NOT_SENT'\nORDER BY timestamp DESC\nLIMIT 50"
        ) { cursor: ug.b_2 ->
            mapper(
                cursor.P()!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                database.v2SchemaCallback.queue.b(cursor.getString(3)!!)
            )
        }
    }

    val transactions = CopyOnWriteArrayList<sg.d_2<*>>()
    val transactionsStorage = CopyOnWriteArrayList<sg.d_2<*>>()
}
