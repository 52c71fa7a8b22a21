/*
 * Handles the result of the lock-method request. A selected method is saved through the fragment's
 * view model, which then moves to the approved state. An unset result ends the host activity's
 * request as unlocked.
 */
package app.lock2

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import com.obvedex.identity.ui.internal.ApprovedStateUpdate
import com.obvedex.identity.ui.internal.RequestLockContract
import com.obvedex.identity.ui.internal.RequestLockFragment
import com.obvedex.identity.ui.internal.RequestLockMethodContract

class LockMethodResultListener(
    val target: Any
) : ActivityResultCallback<RequestLockMethodContract.LockMethodResult> {


    /**
     * Results other than Selected or Unset match no branch and are ignored.
     */
    override fun onActivityResult(lockMethodResult: RequestLockMethodContract.LockMethodResult) {
        // target must be a RequestLockFragment; any other object makes this cast throw.
        val fragment = target as RequestLockFragment
        when (lockMethodResult) {
            is RequestLockMethodContract.LockMethodResult.Selected -> {
                with(fragment.viewModel) {
                    // The lock method is saved before the view model is moved to
                    // ApprovedStateUpdate.
                    lockService.setLockMethod(lockMethodResult.lockMethod)
                    updateState(ApprovedStateUpdate)
                }
            }

            is RequestLockMethodContract.LockMethodResult.Unset -> {
                // The activity result is RESULT_OK even here, carrying UnlockedLockResult under
                // the request_lock_method_result extra.
                fragment.requireActivity().setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("request_lock_method_result", RequestLockContract.LockResult.UnlockedLockResult)
                )
            }
        }
    }
}
