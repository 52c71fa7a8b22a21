/*
 * Invoking it sends a back press to the owner's dispatcher, and a null owner is ignored.
 */
package app.timesheet.note

import androidx.activity.OnBackPressedDispatcherOwner

class BackPressHandler(owner: OnBackPressedDispatcherOwner?) : () -> Unit {
    private val owner = owner

    override fun invoke() {
        owner?.onBackPressedDispatcher?.onBackPressed()
    }
}
