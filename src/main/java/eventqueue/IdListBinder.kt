package eventqueue

import app.data.sql.ParameterBinder
import organisation.OrganisationKey

internal class IdListBinder(
    private val database: QueuedEventV2Queries,
    private val organisationKey: OrganisationKey,
    private val ids: Collection<Long>,
) : (ParameterBinder) -> Unit {
    override fun invoke(statement: ParameterBinder) {
        // Parameter 1 is the organisation key, the ids are bound from parameter 2 onwards
        statement.bindString(1, database.database.driver3.organisationKeyAdapter.encode(organisationKey))
        // With n ids the statement needs n + 1 placeholders; ids 10 and 20 are bound at positions
        // 2 and 3.
        ids.forEachIndexed { index, id ->
            statement.bindLong(index + 2, id)
        }
    }
}
