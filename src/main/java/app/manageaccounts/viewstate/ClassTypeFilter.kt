/*
 * A predicate that keeps accounts whose class type matches the one held in the state, and lets
 * every account through while that type is null.
 */
package app.manageaccounts.viewstate

import app.expense.ExpenseAccount

class ClassTypeFilter(
  val state: ManageExpenseAccountsState
) : Function1<ExpenseAccount, Boolean> {
  override fun invoke(it: ExpenseAccount): Boolean = when(state.accountClassType) {
            null -> true
            else -> it.classType == state.accountClassType
          }
    }
