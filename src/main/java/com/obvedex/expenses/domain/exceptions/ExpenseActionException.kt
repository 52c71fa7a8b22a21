package com.obvedex.expenses.domain.exceptions

import app.expense.ValidationResult

/**
 * A claim action (save, submit, transcribe) the expenses API refused or could not be reached for,
 * with the API's error messages and the checks that failed (the claim details' approve reads them).
 */
class ExpenseActionException(
    cause: Exception,
    val errors: List<String>,
    val validationResults: List<ValidationResult> = emptyList(),
) : Exception(cause.message, cause)
