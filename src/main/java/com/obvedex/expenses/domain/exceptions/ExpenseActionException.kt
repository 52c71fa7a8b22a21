package com.obvedex.expenses.domain.exceptions

import app.expense.ValidationResult
import com.obvedex.expenses.domain.models.ExpenseActionError

/**
 * A claim action (save, submit, transcribe) the expenses API refused or could not be reached for,
 * with the fields the API refused and the checks that failed (the claim details' approve reads them).
 */
class ExpenseActionException(
    cause: Exception,
    val errors: List<ExpenseActionError>,
    val validationResults: List<ValidationResult> = emptyList(),
) : Exception(cause.message, cause)
