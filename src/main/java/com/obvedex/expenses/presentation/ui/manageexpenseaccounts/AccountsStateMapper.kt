/*
 * Builds the initial manage-accounts state from a fetched account list for one account use.
 * Nothing is filtered, nothing has changed, and the matching accounts start out selected.
 */
package com.obvedex.expenses.presentation.ui.manageexpenseaccounts

import app.expense.ExpenseAccount
import app.expense.ExpenseType
import app.manageaccounts.viewstate.ManageExpenseAccountsState

class AccountsStateMapper(
    private val accountUse: ExpenseType
) : (List<ExpenseAccount>) -> ManageExpenseAccountsState {

    /**
     * For example, with Mileage and accounts A (useInDistance true) and B (false), all and
     * filtered both hold A and B, while the selected ids are just A's id.
     */
    override fun invoke(
        accounts: List<ExpenseAccount>
    ) = ManageExpenseAccountsState(
        accountUse = accountUse,
        accountClassType = null,
        allAccounts = accounts,
        filteredAccounts = accounts,
        selectedAccountIds = accounts
            .asSequence()
            .filter(AccountUseSelector(accountUse))
            .map(AccountIdSelector)
            .toList(),
        showOnlySelected = false,
        processing = false,
        hasChanged = false
    )
}
