/*
 * A predicate that passes every account while showOnlySelected is false, and otherwise passes only
 * accounts whose id is in selectedAccountIds.
 */
package app.manageaccounts.viewstate

import app.expense.ExpenseAccount

class ShowCheckedFilter(
  val state: ManageExpenseAccountsState
) : Function1<ExpenseAccount, Boolean> {
  override fun invoke(it: ExpenseAccount): Boolean
          = if (state.showOnlySelected.not())
            true
          else
            it.id in state.selectedAccountIds
}
