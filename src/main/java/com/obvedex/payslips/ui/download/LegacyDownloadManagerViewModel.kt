/*
 * Exposes a legacy payslip download as task state; downloadPayslip builds a PayslipDownloadSuspend
 * from this view model and the id, then invokes it, suspending the caller.
 */
package com.obvedex.payslips.ui.download

import app.payslips.AppContextHolder
import app.payslips.LegacyDownloadPayslip
import app.payslips.PayslipTaskState
import kotlinx.coroutines.Job
import payslip.download.PayslipDownloadSuspend
import state.StateFlow
import state.StateFlowPolicy
import state.StateViewModel

class LegacyDownloadManagerViewModel(
    val downloads: LegacyDownloadPayslip,
    val store: AppContextHolder
) : StateViewModel<PayslipTaskState>() {

    @JvmField
    var downloadJob: Job? = null

    /**
     * Starts as Idle, so observers get a value before any download begins.
     */
    override val state: StateFlow<PayslipTaskState> = stateFlow(PayslipTaskState.Idle, StateFlowPolicy())

    /** Starts downloading the payslip in place of any download still running. */
    suspend fun downloadPayslip(payslipId: String) = PayslipDownloadSuspend(this, payslipId)()
}
