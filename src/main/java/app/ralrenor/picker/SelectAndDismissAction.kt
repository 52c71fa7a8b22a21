/*
 * Wraps a selection callback so picking an account also triggers back navigation, closing the
 * picker.
 */
package app.ralrenor.picker

import androidx.activity.OnBackPressedDispatcherOwner
import app.expense.ClaimAccount

class SelectAndDismissAction(
    private val onSelected: (ClaimAccount) -> Unit,
    private val owner: OnBackPressedDispatcherOwner?
) : (ClaimAccount) -> Unit{
    override fun invoke(selected: ClaimAccount) {
        onSelected.invoke(selected)
        // Does nothing when owner is null.
        owner?.onBackPressedDispatcher?.onBackPressed()

    }
}
