package com.obvedex.expenses.presentation.ui.manageexpenseaccounts

import app.expense.ExpenseAccount

/**
 * Function object that maps an expense account to its id, for use in map calls.
 */
object AccountIdSelector : (ExpenseAccount) -> String {
    override fun invoke(
        account: ExpenseAccount
    ) = account.id
}
