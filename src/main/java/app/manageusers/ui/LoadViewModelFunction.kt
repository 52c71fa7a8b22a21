/*
 * Function object that asks the wrapped view model to load its users each time it is invoked.
 */
package app.manageusers.ui

import com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel

internal class LoadViewModelFunction(
    private val receiver: ManageUsersViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.loadUsers()
    }
}
