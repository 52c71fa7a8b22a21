/*
 * Serializable wrapper around a required list of ExpenseAccountEntity accounts.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ExpenseChartOfAccountsEntity(
    val accounts: List<ExpenseAccountEntity>
)
