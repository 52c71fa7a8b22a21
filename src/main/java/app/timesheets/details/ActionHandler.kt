/*
 * Routes timesheet navigation actions: an AddIntervalDestination first opens a CalculateTimeDialog
 * bottom sheet, and every other action goes straight to onEvent unchanged.
 */
package app.timesheets.details

import app.timesheet3.TimeblockNavigation
import app.ui.BottomSheetContent
import com.obvedex.timesheets.ui.details.TimesheetDetailsState

internal class ActionHandler(
    private val state: TimesheetDetailsState,
    private val onEvent: (TimeblockNavigation) -> Unit,
) : (TimeblockNavigation) -> Unit {
    override fun invoke(action: TimeblockNavigation) {
        // The interval action is not forwarded here; only the dialog callback passes it, with
        // state and onEvent, to calculateWorkingHours.
        if (action is TimeblockNavigation.AddIntervalDestination) {
            state.bottomSheetLayout.show(
                BottomSheetContent.CalculateTimeDialog(null) {
                    calculateWorkingHours(state, action, onEvent)
                },
            )
        } else {
            onEvent(action)
        }
    }
}
