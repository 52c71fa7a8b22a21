/*
 * Callable that picks the success message for the account use, resolves it from resources, and
 * closes the destination with that string as its result.
 */
package app.manageaccounts.viewstate

import android.content.res.Resources
import app.expense.ExpenseType
import com.obvedex.expenses.ManageAccountsKey
import com.obvedex.payday.R
import dev.enro.core.TypedNavigationHandle
import dev.enro.core.result.closeWithResult

class ShowUpdateMessage(
  private val accountUse: ExpenseType,
  private val navigationHandle: TypedNavigationHandle<ManageAccountsKey>,
  private val resources: Resources
) : () -> Unit {
  override fun invoke() {
    // No else branch, so each ExpenseType needs its own message; Expenses gives the expense-claim
    // text.
    val resId = when (accountUse) {
      ExpenseType.Expenses -> {
        R.string.updated_expense_claim_accounts_message
      }
      ExpenseType.Mileage -> {
        R.string.updated_mileage_claim_accounts_message
      }
    }
    val message = resources.getString(resId)
    navigationHandle.closeWithResult(message)
  }
}
