package app.expense

/** The user's submitted total and the total approved to be paid. */
data class ClaimsSummary(val submittedTotal: Double, val approvedTotal: Double)
