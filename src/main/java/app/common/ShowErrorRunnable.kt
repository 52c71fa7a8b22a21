package app.common

import android.app.Activity
import android.content.Intent
import com.obvedex.identity.ui.ErrorFlowActivity

/**
 * Opens the identity error screen over [activity]; posted to the UI thread by the error handler.
 */
class ShowErrorRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, ErrorFlowActivity::class.java))
    }
}
