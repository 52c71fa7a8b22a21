package com.obvedex.expenses.presentation.ui.manageexpenseaccounts

import app.expense.ExpenseAccount
import app.expense.ExpenseType

/**
 * Predicate on expense accounts. Expenses tests useInExpense and Mileage tests useInDistance,
 * according to the type given at construction.
 */
class AccountUseSelector(
    private val accountUse: ExpenseType
) : (ExpenseAccount) -> Boolean {
    override fun invoke(
        account: ExpenseAccount
    ) = when (accountUse) {
        ExpenseType.Expenses -> account.useInExpense
        ExpenseType.Mileage -> account.useInDistance
    }
}
