/*
 * Summarises a user's claim as a standard claim with an optional vendor or a distance claim with a
 * distance and unit; the shared fields sit on the sealed base, so a when over both variants is
 * exhaustive.
 */
package app.expense

import java.time.LocalDate

sealed class ClaimForUserOverview {
    abstract val id: String
    abstract val description: String?
    abstract val total: Double
    abstract val date: LocalDate
    abstract val currency: String
    abstract val status: ExpenseStatus

    data class StandardClaimForUserOverview(
        override val id: String,
        override val description: String?,
        override val total: Double,
        override val currency: String,
        override val date: LocalDate,
        override val status: ExpenseStatus,
        val vendor: String?,
    ) : ClaimForUserOverview()

    /**
     * Takes date before currency, the reverse of the standard variant, so pass constructor
     * arguments by name.
     */
    data class DistanceClaimForUserOverview(
        override val id: String,
        override val description: String?,
        override val total: Double,
        override val date: LocalDate,
        override val currency: String,
        override val status: ExpenseStatus,
        val distance: Double,
        val distanceUnits: DistanceUnit,
    ) : ClaimForUserOverview()

}
