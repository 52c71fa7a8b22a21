/*
 * Declares two read-only query properties that implementations must supply.
 */
package app.permissions.api

import eventqueue.QueuedEventQueries
import eventqueue.QueuedEventV2Queries

interface PermissionsProvider {
    val permissions: QueuedEventQueries
    val settings: QueuedEventV2Queries

    /**
     * Empty companion allows extension functions on PermissionsProvider.Companion.
     */
    companion object
}
