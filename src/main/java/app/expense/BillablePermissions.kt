/*
 * Pairs two flags saying whether a billable target, and whether a project, may be associated to an
 * expense.
 */
package app.expense

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillablePermissions(
  val canAssociateBillableToExpense: Boolean,
  val canAssociateProjectsToExpense: Boolean,
)
