/*
 * Holds a complete mileage claim: spender, billing target, purchase date, currency, status,
 * optional account, label and document, a required total with optional distance and rate, tracking
 * values and status history.
 */
package app.expense

import java.util.Date

data class MileageClaim(
  val id: ResourceId,
  val spentBy: User,
  val description: String?,
  val expenseAccount: ClaimAccount?,
  val billTo: Billable,
  val purchaseDate: Date,
  val currency: ClaimCurrency,
  val label: Label?,
  val status: ExpenseStatus,
  val document: Document?,
  val total: Double,
  val distanceDriven: Double?,
  val distanceUnit: DistanceUnit,
  val rate: Double?,
  val trackingCategories: List<TorleTixValue>,
  val statusHistory: List<ClaimEvent>,
)
