/*
 * Ties one SQLDelight driver to two query objects, one per event queue table, and defines the
 * schema that creates or migrates those tables. Both query objects get this database, through
 * which they reach the column adapters passed here and their own listener lists for change
 * notification.
 */
package eventqueue

import app.analytics.QueuedEvent
import app.analytics.QueuedEventV2
import app.permissions.api.PermissionsProvider
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class EventQueueDatabase(
        driver: SqlDriver,
        val schemaCallback: QueuedEvent.QueueHolder,
        val v2SchemaCallback: QueuedEventV2.QueueHolderV2
) : TransacterImpl(driver), PermissionsProvider {
    /**
     * permissions serves QueuedBeanieEvent and settings serves QueuedBeanieEventV2; both share
     * this driver.
     */
    override val permissions: QueuedEventQueries = QueuedEventQueries(this, driver)

    override val settings: QueuedEventV2Queries = QueuedEventV2Queries(this, driver)

    object SchemaCallback : SqlDriver.Schema {
        override val version: Int = 3

        // A fresh database gets both tables in their newest shape, so migrate is never needed for
        // it; sending defaults to NOT_SENT, so inserts need only event and timestamp.
        override fun create(driver: SqlDriver) {
            driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS QueuedBeanieEvent (
        |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
        |  event TEXT NOT NULL,
        |  timestamp TEXT NOT NULL,
        |  sending TEXT NOT NULL DEFAULT 'NOT_SENT'
        |)
        """.trimMargin(), 0)
            driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS QueuedBeanieEventV2 (
        |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
        |  event TEXT NOT NULL,
        |  timestamp TEXT NOT NULL,
        |  sending TEXT NOT NULL DEFAULT 'NOT_SENT'
        |)
        """.trimMargin(), 0)
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int
        ) {
            // Steps run cumulatively in version order: from 1 to 3 the rename runs, then the V2
            // table is created; from 2 only the creation runs. The rename expects a table named
            // BeanieEvent to exist.
            if (oldVersion <= 1 && newVersion > 1) {
                driver.execute(null, """
            |ALTER TABLE BeanieEvent
            |  RENAME TO QueuedBeanieEvent
            """.trimMargin(), 0)
            }
            if (oldVersion <= 2 && newVersion > 2) {
                driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS QueuedBeanieEventV2 (
            |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
            |  event TEXT NOT NULL,
            |  timestamp TEXT NOT NULL,
            |  sending TEXT NOT NULL DEFAULT 'NOT_SENT'
            |)
            """.trimMargin(), 0)
            }
        }
    }
}
