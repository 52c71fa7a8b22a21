package app.timesheets.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.timesheets.CreateTimesheetCoroutine
import app.ui.PdfPageListener
import b0.c_2
import com.obvedex.timesheets.ui.list.CreateTimesheetViewModel
import ev.e_2
import ui.garmelin.GarmeLinPicker
import w5.h_2

/**
 * Each pay period selection starts a CreateTimesheetCoroutine for that period, run through the
 * dispatcher rather than directly in the picker callback.
 */
@Composable
fun TimesheetTopBar(viewModel: CreateTimesheetViewModel, dispatcher: PdfPageListener) {

    // add pay period dropdown
    GarmeLinPicker(modifier = h_2.c(Modifier), onSelection = { period ->
        dispatcher.dispatch {
            // start timesheet creation for the selected pay period in the view model's scope
            e_2.b(c_2.g(viewModel), null, null, CreateTimesheetCoroutine(viewModel, period, null), 3)
        }
    })

}
