/*
 * A click callback for one class-type tab, which passes the tab's fixed type to the view model's
 * onAccountUseSelected each time it runs.
 */
package app.manageaccounts.viewstate

import app.expense.ExpenseType
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel

class ClassTypeTabClick(
  val viewModel: ManageAccountsViewModel,
  val classType: ExpenseType,
) : Function0<Unit> {
      override fun invoke() {
        this.viewModel.onAccountUseSelected(this.classType)
      }
    }
