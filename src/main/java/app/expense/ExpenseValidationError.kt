package app.expense

/** One failed check of a claim; lineItemId names the line item it is about, or null for the claim. */
data class ExpenseValidationError(
    val errorType: ExpenseValidationErrorType,
    val lineItemId: String?,
)
