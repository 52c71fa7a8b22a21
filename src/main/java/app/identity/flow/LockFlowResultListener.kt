/*
 * Handles the lock-method picker result for the lock flow activity. A selected method is stored,
 * attempts reset, an unlock event logged and ResetNavigationToLockUpdate applied on the activity's
 * view model.
 */
package app.identity.flow

import androidx.activity.result.ActivityResultCallback
import com.obvedex.identity.ui.LockFlowActivity
import com.obvedex.identity.ui.internal.RequestLockMethodContract.LockMethodResult
import identity.IdentityEvent

class LockFlowResultListener(private val activity: LockFlowActivity) :
    ActivityResultCallback<LockMethodResult> {

    override fun onActivityResult(result: LockMethodResult) {
        when (result) {
            is LockMethodResult.Unset -> {
                // No method was chosen, so the flow ends without touching the view model.
                activity.finish()
            }
            is LockMethodResult.Selected -> {
                with(activity.viewModel) {
                    lockService.setLockMethod(result.lockMethod)
                    lockService.resetAttempts()
                    val event = IdentityEvent.ApplicationUnlocked(result.lockMethod)
                    eventService.log(event)
                    updateState(ResetNavigationToLockUpdate)
                }
            }
        }
    }
}
