/*
 * Exposes the async result of downloading a payslip file as view-model state, starting from none.
 */
package com.obvedex.payslips.ui.download

import app.async.AsyncState
import java.io.File
import kotlinx.coroutines.Job
import app.payslips.DownloadPayslip
import state.StateFlow
import state.StateFlowPolicy
import state.StateViewModel

class DownloadManagerViewModel(val downloadManager: DownloadPayslip) : StateViewModel<AsyncState<File>>() {

    /**
     * Stays null until a job is assigned, and is exposed to Java as a plain field.
     */
    @JvmField
    var downloadJob: Job? = null

    override val state: StateFlow<AsyncState<File>> = stateFlow(AsyncState.none(), StateFlowPolicy())
}
