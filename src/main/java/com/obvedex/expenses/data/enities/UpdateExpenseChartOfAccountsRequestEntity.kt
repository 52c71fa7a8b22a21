/*
 * Wraps a list of expense chart accounts in one serializable request body.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class UpdateExpenseChartOfAccountsRequestEntity(val expenseAccounts: List<ExpensesChartAccountEntity>)
