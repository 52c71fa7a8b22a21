/*
 * Holds one shared composable: a full-size, vertically scrollable column that shows
 * ApprovalsPreview. TimesheetList passes it to ApprovalsScreen when there are no timesheets.
 */
package app.timesheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.approvals.ApprovalsPreview

public object ComposableHolder {
    /**
     * rememberScrollState keeps the scroll position across recompositions.
     */
    public val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
        ) {
            ApprovalsPreview()
        }
    }
}
