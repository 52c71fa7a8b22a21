package payslip.download

import app.payslips.PayslipTaskState

// Replaces the current state with each emitted update.
internal object StateUpdateReducer : (PayslipTaskState, PayslipTaskState) -> PayslipTaskState {
    /**
     * The current state is ignored, so nothing carries over between updates.
     */
    override fun invoke(
        currentState: PayslipTaskState,
        update: PayslipTaskState,
    ): PayslipTaskState = update
}
