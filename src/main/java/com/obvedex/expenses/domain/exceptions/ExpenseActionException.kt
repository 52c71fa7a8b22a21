package com.obvedex.expenses.domain.exceptions

/** A claim action (save, submit, transcribe) the expenses API refused or could not be reached for, with the API's error messages. */
class ExpenseActionException(cause: Exception, val errors: List<String>) : Exception(cause.message, cause)
