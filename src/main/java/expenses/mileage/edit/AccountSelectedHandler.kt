/*
 * Handles an account chosen in a picker by storing its id as the expense account of the claim
 * being edited.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import app.expense.ClaimAccount

internal class AccountSelectedHandler(
    private val model: EditMileageClaimViewModel
) : (ClaimAccount) -> Unit {
    override fun invoke(account: ClaimAccount) {
        val accountId = account.id
        // Only the id leaves this handler, not the whole account.
        model.launchWithState { model.setExpenseAccount(it, accountId) }
    }
}
