/*
 * Looks up the payroll event logger from the hosting activity's Hilt component, for use inside
 * composables.
 */
package app.payroll

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.payslip.PayslipDownloadEntryPoint
import app.timesheet.tracking.TimesheetEventLogger
import dagger.hilt.android.EntryPointAccessors

/** The payroll analytics logger of the hosting activity's component. */
@Composable
fun payrollBeanie(): TimesheetEventLogger {
    // Throws unless the registry owner is a ComponentActivity.
    val activity = LocalActivityResultRegistryOwner.current as ComponentActivity
    // Keyed on activity, so the lookup runs once per activity.
    return remember(activity) {
        EntryPointAccessors.fromActivity(activity, PayslipDownloadEntryPoint::class.java).payrollBeanie()
    }
}
