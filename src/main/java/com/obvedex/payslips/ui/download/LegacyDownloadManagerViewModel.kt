package com.obvedex.payslips.ui.download

import ev.p1_2
import app.payslips.AppContextHolder
import app.payslips.LegacyDownloadPayslip
import app.payslips.PayslipTaskState
import state.StateFlow
import state.StateFlowPolicy
import state.StateViewModel

class LegacyDownloadManagerViewModel(
    val downloads: LegacyDownloadPayslip,
    val store: AppContextHolder
) : StateViewModel<PayslipTaskState>() {

    /**
     * A plain public field with no accessors, so Java code reads and replaces the job directly.
     */
    @JvmField
    var downloadJob: p1_2? = null

    override val state: StateFlow<PayslipTaskState> = stateFlow(PayslipTaskState.Idle, StateFlowPolicy())
}
