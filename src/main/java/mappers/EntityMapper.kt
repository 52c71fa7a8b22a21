/*
 * Converts an organisation data entity into the app's Organisation model through one stateless
 * function; no value is checked or defaulted, so the model holds exactly what the entity carried.
 */
package mappers

import app.network.model.Organisation
import com.obvedex.organisations.infrastructure.data.entities.OrganisationEntity

object EntityMapper {
    /** Copies the entity field by field; the JSON "class" field becomes orgClass. */
    fun toOrganisation(entity: OrganisationEntity): Organisation =
        Organisation(
            id = entity.id,
            shortCode = entity.shortCode,
            name = entity.name,
            country = entity.country,
            status = entity.status,
            statusReason = entity.statusReason,
            orgClass = entity.accountClass,
            edition = entity.edition,
            currencyCode = entity.currencyCode,
        )
}
