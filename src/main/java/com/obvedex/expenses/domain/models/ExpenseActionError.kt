package com.obvedex.expenses.domain.models

import app.expense.ExpenseValidationErrorType

/** Why the expenses API refused a claim action: a field of the claim it found invalid. */
sealed class ExpenseActionError {
    data class InvalidField(val field: ExpenseValidationErrorType) : ExpenseActionError()
}
