/*
 * Input for opening a claim's details; only id and type are sent onward.
 */
package app.expense.details

import app.expense.ExpenseStatus

internal data class ClaimDetailsViewData(
    val id: String,
    val type: ClaimType,
    val status: ExpenseStatus
)
