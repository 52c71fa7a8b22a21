/*
 * Click callback that sends a back press to the owner; a null owner means no action.
 */
package app.timesheet.note

import androidx.activity.OnBackPressedDispatcherOwner

class BackPressAction(private val owner: OnBackPressedDispatcherOwner?) : () -> Unit {
    override fun invoke() {
        owner?.onBackPressedDispatcher?.onBackPressed()
    }
}
