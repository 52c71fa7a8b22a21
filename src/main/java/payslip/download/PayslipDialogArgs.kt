/*
 * Bundles a payslip, the payrollBeanie logger and the failure, dismiss and optional completion
 * callbacks.
 */
package payslip.download

import app.leave4.PayItem
import app.timesheet.tracking.TimesheetEventLogger

internal class PayslipDialogArgs(
    val payslip: PayItem,
    val payrollBeanie: TimesheetEventLogger,
    val onFailed: (PayItem) -> Unit,
    val onDismiss: () -> Unit,
    val onComplete: (() -> Unit)?,
)
