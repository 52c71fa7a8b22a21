package eventqueue

import app.analytics.QueuedEvent
import app.analytics.QueuedEventV2
import app.permissions.api.PermissionsProvider

class EventQueueDatabase(
        driver: tg.d_2,
        val schemaCallback: QueuedEvent.QueueHolder,
        val v2SchemaCallback: QueuedEventV2.QueueHolderV2
) : sg.f_2(driver), PermissionsProvider {
    override val permissions: QueuedEventQueries = QueuedEventQueries(this, driver)

    override val settings: QueuedEventV2Queries = QueuedEventV2Queries(this, driver)

    /**
     * Fresh installs create both tables directly, so no migration step runs for them.
     */
    object SchemaCallback : ug.c_2.a_2 {
        override fun a(driver: tg.d_2) {
            // sending defaults to 'NOT_SENT', so inserts may leave it out.
            driver.b0(null, """
        |CREATE TABLE IF NOT EXISTS QueuedBeanieEvent (
        |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
        |  event TEXT NOT NULL,
        |  timestamp TEXT NOT NULL,
        |  sending TEXT NOT NULL DEFAULT 'NOT_SENT'
        |)
        """.trimMargin(), null)
            driver.b0(null, """
        |CREATE TABLE IF NOT EXISTS QueuedBeanieEventV2 (
        |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
        |  event TEXT NOT NULL,
        |  timestamp TEXT NOT NULL,
        |  sending TEXT NOT NULL DEFAULT 'NOT_SENT'
        |)
        """.trimMargin(), null)
        }

        override fun b(
            driver: tg.d_2,
            oldVersion: Int,
            newVersion: Int
        ) {
            // Each step checks its own version range, so an upgrade from 1 to 3 renames first and
            // then adds the V2 table.
            if (oldVersion <= 1 && newVersion > 1) {
                driver.b0(null, """
            |ALTER TABLE BeanieEvent
            |  RENAME TO QueuedBeanieEvent
            """.trimMargin(), null)
            }
            if (oldVersion <= 2 && newVersion > 2) {
                // IF NOT EXISTS keeps this step from failing if the table already exists.
                driver.b0(null, """
            |CREATE TABLE IF NOT EXISTS QueuedBeanieEventV2 (
            |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
            |  event TEXT NOT NULL,
            |  timestamp TEXT NOT NULL,
            |  sending TEXT NOT NULL DEFAULT 'NOT_SENT'
            |)
            """.trimMargin(), null)
            }
        }
    }
}
