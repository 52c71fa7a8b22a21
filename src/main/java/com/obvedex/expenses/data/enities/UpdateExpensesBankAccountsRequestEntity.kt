/*
 * Wraps a list of bank account strings in one serializable request body.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class UpdateExpensesBankAccountsRequestEntity(
    val bankAccounts: List<String>
)
