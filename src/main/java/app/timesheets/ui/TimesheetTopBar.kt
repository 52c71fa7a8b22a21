package app.timesheets.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.timesheets.CreateTimesheetAction
import app.ui.PdfPageListener
import com.obvedex.timesheets.ui.list.CreateTimesheetViewModel
import ui.garmelin.PayPeriodsPicker

/**
 * Each pay period selection starts a CreateTimesheetCoroutine for that period, run through the
 * dispatcher rather than directly in the picker callback.
 */
@Composable
fun TimesheetTopBar(viewModel: CreateTimesheetViewModel, dispatcher: PdfPageListener) {

    // add pay period dropdown
    PayPeriodsPicker(modifier = Modifier.fillMaxWidth(), onPayPeriodSelected = { period ->
        dispatcher.onRetry {
            // start timesheet creation for the selected pay period in the view model's scope
            CreateTimesheetAction(viewModel, period)()
        }
    })

}
