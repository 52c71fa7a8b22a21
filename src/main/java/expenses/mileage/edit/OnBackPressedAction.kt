/*
 * Click handler that triggers the owner's back-press dispatcher; when the owner is null, the click
 * does nothing.
 */
package expenses.mileage.edit

import androidx.activity.OnBackPressedDispatcherOwner

internal class OnBackPressedAction(private val activity: OnBackPressedDispatcherOwner?) : Function0<Unit> {
    override fun invoke() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
