/*
 * Turns an expense record from the approval list into one of two overview variants, chosen by its
 * type string: "distance" gives a distance overview with total distance and units,
 * "nonReimbursable" and "standard" give a standard overview with the vendor, and any other type
 * throws IllegalArgumentException.
 */
package app.expense.mapper

import app.expense.ClaimForApprovalOverview
import com.obvedex.expenses.data.enities.ExpenseForApprovalEntity

fun ExpenseForApprovalEntity.toApprovalExpense(): ClaimForApprovalOverview {

    val claimant = this.purchaser
    // Joins given and family names with one space, so a missing part still leaves that space in
    // place.
    val claimantName = claimant.givenName + " " + claimant.familyName
    return when (this.type) {
        "distance" -> {
            // A distance record without distance details throws NullPointerException here.
            val distanceDetails = this.distance!!
            ClaimForApprovalOverview.DistanceClaimForApprovalOverview(
                id = this.id,
                purchaser = claimantName,
                description = this.description,
                total = this.total,
                date = this.date,
                currency = this.currency,
                distance = distanceDetails.total,
                distanceUnits = distanceDetails.units.parseDistanceUnit()
            )
        }
        in listOf("nonReimbursable", "standard") -> ClaimForApprovalOverview.StandardClaimForApprovalOverview(
            id = this.id,
            purchaser = claimantName,
            description = this.description,
            total = this.total,
            currency = this.currency,
            date = this.date,
            vendor = this.vendor
        )
        else -> throw IllegalArgumentException("Unsupported expense type: ${this.type}")
    }
}
