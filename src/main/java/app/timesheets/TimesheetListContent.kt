package app.timesheets

import androidx.compose.runtime.Composable
import app.ui.BottomSheetPicker
import app.ui.theme.ThemeWithTypography

/**
 * The timesheet list of home's tab: the given TimesheetListRoutedContent, with the bottom sheet its
 * create button opens. The key's flag is set where the organisation's screen is
 * TIMESHEETS_WITH_INTERVALS_SUPPORT: the list then offers the recording options.
 */
@Composable
fun TimesheetListContent(asApprover: Boolean) {
    ThemeWithTypography {
        BottomSheetPicker { TimesheetListRoutedContent(showActionButton = asApprover) }
    }
}
