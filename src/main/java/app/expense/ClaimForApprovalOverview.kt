/*
 * Summarises claims awaiting approval: the sealed base fixes the shared fields, and its two
 * subclasses add distance or vendor data, so a when over them is exhaustive.
 */
package app.expense

import java.time.LocalDate

sealed class ClaimForApprovalOverview {
  abstract val id: String
  abstract val purchaser: String
  abstract val description: String?
  abstract val total: Double
  abstract val date: LocalDate
  abstract val currency: String

  /**
   * Adds the travelled distance and its unit to the shared fields.
   */
  data class DistanceClaimForApprovalOverview(
    override val id: String,
    override val purchaser: String,
    override val description: String?,
    override val total: Double,
    override val date: LocalDate,
    override val currency: String,
    val distance: Double,
    val distanceUnits: DistanceUnit
  ) : ClaimForApprovalOverview() {

  }

  /**
   * Declares currency before date, the reverse of the distance variant, so positional arguments
   * differ between them.
   */
  data class StandardClaimForApprovalOverview(
    override val id: String,
    override val purchaser: String,
    override val description: String?,
    override val total: Double,
    override val currency: String,
    override val date: LocalDate,
    val vendor: String?,
  ) : ClaimForApprovalOverview()

}
