/*
 * Collects both listener lists from the queued-event queries into one list, with table listeners
 * first.
 */
package eventqueue

internal class ReadAllProvider(
    private val database: QueuedEventV2Queries,
) : () -> List<Any?> {

    public override fun invoke(): List<Any?> {
        val sqlDatabase = database.database
        val tables = sqlDatabase.queuedEventV2Queries
        return tables.tableListeners + tables.queryListeners
    }
}
