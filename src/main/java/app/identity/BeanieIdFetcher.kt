/*
 * Turns the organisation from an OrganisationLoader into a UUID. It yields null when there is no
 * organisation or no id, or when any exception is thrown, including a malformed id.
 */
package app.identity

import app.network.model.Organisation
import app.network2.OrganisationLoader
import java.util.UUID

/**
 * Fetches the beanie ID from organisation data.
 */
public class BeanieIdFetcher(
    private val source: OrganisationLoader
) {
    
    public suspend fun fetch(): UUID? {
        var beanieId: UUID? = null
        try {
            val organisation: Organisation? = source.fetchOrganisations()
            if (organisation != null) {
                val id: String? = organisation.id
                if (id != null) {
                    // A malformed id makes fromString throw, and the catch below turns that into
                    // null.
                    beanieId = UUID.fromString(id)
                }
            }
        } catch (error: Exception) {
            beanieId = null
        }
        return beanieId
    }
}
