/*
 * Logs every identity error, then returns without showing anything when the activity is null, a
 * RequestAuthCodeThroughWebLoginActivity or an ErrorFlowActivity; otherwise it runs a
 * ShowErrorRunnable for it.
 */
package app.identity3

import android.app.Activity
import app.common.ShowErrorRunnable
import logging.Logger
import com.obvedex.identity.ui.ErrorFlowActivity
import com.obvedex.identity.ui.internal.RequestAuthCodeThroughWebLoginActivity

class DefaultIdentityErrorHandler : IdentityErrorHandler {

    override fun handleError(activity: Activity?, error: IdentityError) {

        Logger.log("DefaultIdentityErrorHandler: received $error")

        if(activity == null)
            return

        if(activity is RequestAuthCodeThroughWebLoginActivity)
            return

        if(activity is ErrorFlowActivity)
            return

        // runOnUiThread lets this be called from any thread.
        activity.runOnUiThread(ShowErrorRunnable(activity))
    }

}
