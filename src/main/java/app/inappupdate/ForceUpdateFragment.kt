/*
 * Runs a blocking Play in-app update when the fragment is shown. On view creation it asks the Play
 * update manager for update info. If an update is available or already in progress and immediate
 * updates are allowed, it starts the immediate update flow. The host activity is finished when the
 * user cancels, whether the cancel arrives as the flow task's result code or as an activity result
 * with request code 100. Failures of the update-info lookup are handed to TaskFailureCallback.
 */
package app.inappupdate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.listeners.TaskFailureCallback
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class ForceUpdateFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TraceMachine.enterMethod(null, "ForceUpdateFragment#onCreateView", null)
        val appUpdateManager = AppUpdateManagerFactory.create(requireContext().applicationContext)
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        appUpdateInfo.addOnSuccessListener {
            // Also accepting an update that is already in progress means a return to this screen
            // starts the immediate flow again, so the user does not get past it.
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
                it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                if (it.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())) {
                    appUpdateManager.startUpdateFlow(
                        it,
                        requireActivity(),
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    ).addOnSuccessListener { resultCode ->
                        if (resultCode == Activity.RESULT_CANCELED) {
                            // A cancelled immediate update closes the activity, so the app cannot
                            // be used without updating.
                            activity?.finish()
                        }
                    }
                }
            }
        }

        appUpdateInfo.addOnFailureListener(TaskFailureCallback(this@ForceUpdateFragment))

        // The fragment is built without a layout, so the base class returns no view and the screen
        // is only a host for the update flow. The trace is closed before returning.
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        TraceMachine.exitMethod()
        return onCreateView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            requireActivity().finish()
        }
    }

    companion object
}
