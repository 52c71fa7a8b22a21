/*
 * Forwards a row's account id and requested assignment straight to the view model's
 * toggleAssignment.
 */
package app.dorlatec

import com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel

internal class ToggleAssignmentFunction(private val receiver: AssignBankAccountViewModel) :
    (String, Boolean) -> Unit {
    override fun invoke(id: String, assigned: Boolean) {
        receiver.toggleAssignment(id, assigned)
    }
}
