/*
 * Serializable error details; either part that is missing from the input decodes as null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalInfo(
    val expenseServiceBadRequest: ExpenseServiceBadRequest? = null,
    val permissionsServiceErrors: PermissionsServiceErrors? = null
)
