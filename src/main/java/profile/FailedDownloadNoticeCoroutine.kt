/*
 * Shows a cancelable failed-download dialog and, only if the user takes its action, asks the view
 * model to open the same legal document again. The New Relic session id goes to the dialog only
 * when the agent has started; otherwise null is passed.
 */
package profile

import android.content.Context
import app.ui.error.ActionDialogState2
import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic
import com.obvedex.payday.R
import com.obvedex.profile.ProfileViewModel
import profile.state.LegalDocument

internal suspend fun showFailedDownloadNotice(
    downloader: ActionDialogState2,
    context: Context,
    viewModel: ProfileViewModel,
    pdfName: LegalDocument
) {
    val resources = context.resources
    val title = context.getString(R.string.x4e_prf_failed_to_download_notice)
    val traceId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null
    val result = downloader.showWithCancel(resources, title, traceId)
    // Retry opening the document when the user taps the notice action
    if (result == DialogResult.ActionPerformed) {
        viewModel.updateProfile(pdfName)
    }
}
