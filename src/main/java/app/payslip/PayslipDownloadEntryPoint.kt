package app.payslip

import app.timesheet.tracking.TimesheetEventLogger
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/** What the payslip download reaches from the hosting activity's component. */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface PayslipDownloadEntryPoint {
    fun payrollBeanie(): TimesheetEventLogger
}
