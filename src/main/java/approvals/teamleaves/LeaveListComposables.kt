/*
 * Supplies the leave list body as a stored composable lambda. It draws a full-size column that
 * scrolls vertically, starts at the top, centres its children horizontally and shows the approvals
 * preview.
 */
package approvals.teamleaves

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.approvals.ApprovalsPreview

internal object LeaveListComposables {
    /**
     * As a val, it can be passed on wherever a composable lambda is expected.
     */
    val LeaveListContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ApprovalsPreview()
        }
    }
}
