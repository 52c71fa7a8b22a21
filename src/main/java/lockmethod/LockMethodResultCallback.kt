package lockmethod

import androidx.activity.result.ActivityResultCallback
import app.identity.flow.ClearChangeLockResultUpdate
import app.identity.flow.SetChangeLockMethodUpdate
import com.obvedex.identity.ui.ChangeLockMethodFlowActivity
import com.obvedex.identity.ui.internal.RequestLockMethodContract.LockMethodResult

/**
 * Stores a chosen lock method and records it as the change result; no choice leaves the lock
 * method unchanged.
 */
internal class LockMethodResultCallback(private val activity: ChangeLockMethodFlowActivity) :
    ActivityResultCallback<LockMethodResult> {

    override fun onActivityResult(result: LockMethodResult) {
        val viewModel = activity.viewModel
        when (result) {
            is LockMethodResult.Selected -> {
                viewModel.lockService.setLockMethod(result.lockMethod)
                viewModel.updateState(SetChangeLockMethodUpdate(result.lockMethod))
            }
            is LockMethodResult.Unset -> viewModel.updateState(ClearChangeLockResultUpdate)
        }
    }
}
