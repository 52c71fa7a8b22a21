/*
 * Handles the lock-method picker result for LoginFlowFragment, completing or abandoning login
 * through the fragment's ViewModel.
 */
package app.identity.flow

import androidx.activity.result.ActivityResultCallback
import com.obvedex.identity.ui.LoginFlowFragment
import com.obvedex.identity.ui.internal.RequestLockMethodContract.LockMethodResult

internal class LoginResultCallback constructor(private val fragment: LoginFlowFragment) : ActivityResultCallback<LockMethodResult> {
    override fun onActivityResult(lockMethodResult: LockMethodResult) {
        if (lockMethodResult is LockMethodResult.Selected) {
            val viewModel = fragment.viewModel
            val lockMethod = lockMethodResult.lockMethod
            val identityData = viewModel.currentState.identityData
            // A selected method cannot finish login without identity data, so an error status is
            // set and nothing is saved.
            if (identityData == null) {
                val error = IllegalStateException("completeLogin was called but there was no valid IdentityData in the ViewModel state")
                viewModel.updateState(SetErrorStatusUpdate(error))
            } else {
                val lockService = viewModel.lockService
                // The chosen method is stored and the app unlocked before the identity data is
                // saved and the status becomes loaded.
                lockService.setLockMethod(lockMethod)
                lockService.lockStateStore.setLocked(false)
                viewModel.tokenService.saveIdentityData(identityData)
                viewModel.updateState(SetLoadedStatusUpdate)
            }
        } else if (lockMethodResult is LockMethodResult.Unset) {
            fragment.viewModel.updateState(SetIdleStatusUpdate)
        }
    }
}
