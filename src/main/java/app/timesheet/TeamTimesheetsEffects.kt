/*
 * Groups the scaffold state, coroutine scope, context and review entry point so the screen's
 * result handler can reach them inside with(effects).
 */
package app.timesheet

import android.content.Context
import androidx.compose.material.ScaffoldState
import app.approvals.ApprovalsEntryPoint
import com.obvedex.payroll.approvals.ui.timesheets.TeamTimesheetsViewModel
import kotlinx.coroutines.CoroutineScope

class TeamTimesheetsEffects(
    val scaffoldState: ScaffoldState,
    val coroutineScope: CoroutineScope,
    model: TeamTimesheetsViewModel,
    val context: Context,
    val appReviewEntryPoint: ApprovalsEntryPoint,
)
