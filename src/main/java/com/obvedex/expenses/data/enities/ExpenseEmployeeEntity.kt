/*
 * Serializable employee record for expense data; role may be null, bank accounts are counted.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ExpenseEmployeeEntity(
    val id: String,
    val givenName: String,
    val familyName: String,
    val role: String?,
    val totalBankAccounts: Int,
    val isExpenseOnlyUser: Boolean,
)
