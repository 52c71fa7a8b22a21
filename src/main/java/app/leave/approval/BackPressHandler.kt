/*
 * Forwards a call to the owner's back dispatcher; with a null owner it does nothing.
 */
package app.leave.approval

import androidx.activity.OnBackPressedDispatcherOwner

internal class BackPressHandler(private val owner: OnBackPressedDispatcherOwner?) :
    () -> Unit {
    override fun invoke() {
        owner?.onBackPressedDispatcher?.onBackPressed()
    }
}
