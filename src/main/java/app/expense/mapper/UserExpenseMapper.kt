/*
 * Turns an expense record from the user's own list into a standard or distance overview, chosen by
 * its type string, with the status string parsed into a domain status. Any other type throws
 * IllegalArgumentException.
 */
package app.expense.mapper

import app.expense.ClaimForUserOverview
import com.obvedex.expenses.data.enities.ExpenseForUserEntity

fun ExpenseForUserEntity.toUserExpense(): ClaimForUserOverview {
    // Types are matched exactly and case-sensitively, so "Standard" is rejected as unsupported.
    return when (this.type) {
        "nonReimbursable", "standard" -> ClaimForUserOverview.StandardClaimForUserOverview(
            id = this.id,
            description = this.description,
            total = this.total,
            currency = this.currency,
            date = this.date,
            status = this.status.parseClaimStatusEnum(),
            vendor = this.vendor,
        )
        "distance" -> {
            val status = this.status.parseClaimStatusEnum()
            // A distance record without distance details throws NullPointerException here.
            val distanceDetails = this.distance!!
            ClaimForUserOverview.DistanceClaimForUserOverview(
                id = this.id,
                description = this.description,
                total = this.total,
                date = this.date,
                currency = this.currency,
                status = status,
                distance = distanceDetails.total,
                distanceUnits = distanceDetails.units.parseDistanceUnit()
            )
        }
        else -> throw IllegalArgumentException("Unsupported expense type: ${this.type}")
    }
}
