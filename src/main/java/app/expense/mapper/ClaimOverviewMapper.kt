/*
 * Turns a claim overview entity into a distance or a standard ClaimOverview. It parses timestamps
 * as UTC, the date as a plain date, and reads the status from its upper-case name.
 */
package app.expense.mapper

import app.expense.ClaimOverview
import com.obvedex.expenses.data.enities.ClaimOverviewEntity

internal object ClaimOverviewMapper {
    /**
     * Only the exact, case-sensitive string "DISTANCE" selects the distance variant, so "distance"
     * in lowercase gives a standard overview. A bad createdAt throws from parseUtcDate, while the
     * optional fields that are null stay null.
     */
    fun toOverview(entity: ClaimOverviewEntity): ClaimOverview {
        return if (entity.type == "DISTANCE") {
            ClaimOverview.DistanceClaimOverview(
                id = entity.id,
                createdAt = entity.createdAt.parseUtcDate(),
                updatedAt = entity.updatedAt?.parseUtcDate(),
                description = entity.description,
                total = entity.total,
                date = entity.date?.parseDate(),
                distance = entity.distance,
                distanceUnits = entity.distanceUnits.parseDistanceUnit(),
                status = entity.status.parseClaimStatusEnum(),
                statusUpdatedAt = entity.statusUpdatedAt?.parseUtcDate(),
            )
        } else {
            // The standard variant carries a vendor where the distance variant carries a distance
            // and its units.
            ClaimOverview.StandardClaimOverview(
                id = entity.id,
                createdAt = entity.createdAt.parseUtcDate(),
                updatedAt = entity.updatedAt?.parseUtcDate(),
                description = entity.description,
                total = entity.total,
                date = entity.date?.parseDate(),
                vendor = entity.vendor,
                status = entity.status.parseClaimStatusEnum(),
                statusUpdatedAt = entity.statusUpdatedAt?.parseUtcDate(),
            )
        }
    }
}
