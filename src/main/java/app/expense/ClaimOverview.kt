/*
 * Summarises a claim with audit timestamps as a standard or distance variant; unlike the per-user
 * overview it uses java.util.Date, leaves total and date nullable, and puts updatedAt on each
 * variant rather than on the sealed base.
 */
package app.expense

import java.util.Date

sealed class ClaimOverview {
    abstract val id: String
    abstract val createdAt: Date
    abstract val description: String?
    abstract val total: Double?
    abstract val date: Date?
    abstract val status: ExpenseStatus
    abstract val statusUpdatedAt: Date?

    data class StandardClaimOverview(
        override val id: String,
        override val createdAt: Date,
        val updatedAt: Date?,
        override val description: String?,
        override val total: Double?,
        override val date: Date?,
        val vendor: String?,
        override val status: ExpenseStatus,
        override val statusUpdatedAt: Date?,
    ) : ClaimOverview()

    /**
     * Distance is nullable here, unlike in the per-user distance overview.
     */
    data class DistanceClaimOverview(
        override val id: String,
        override val createdAt: Date,
        val updatedAt: Date?,
        override val description: String?,
        override val total: Double?,
        override val date: Date?,
        val distance: Double?,
        val distanceUnits: DistanceUnit,
        override val status: ExpenseStatus,
        override val statusUpdatedAt: Date?,
    ) : ClaimOverview()

}
