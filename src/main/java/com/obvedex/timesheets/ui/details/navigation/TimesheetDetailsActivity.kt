/*
 * Shows one timesheet's details in a themed Compose bottom sheet, taking the timesheet id and
 * approver flag from the navigation key held by the navigator. DetailsScreen reports completion
 * through finish(result), which either closes with that event as the result or just closes the
 * activity.
 */
package com.obvedex.timesheets.ui.details.navigation

import android.os.Bundle
import androidx.activity.compose.setContent
import com.obvedex.payroll.TimesheetDetailsKey
import app.ui.BottomSheetPicker
import dev.enro.core.result.closeWithResult
import timesheets.domain.TimesheetEvent
import screens.BaseComposeActivity
import app.timesheet3.DetailsScreen
import app.timesheet3.TimesheetDetailsNavigator
import app.ui.theme.ThemeWithTypography

/**
 * Activity for showing timesheet details.
 */
class TimesheetDetailsActivity : BaseComposeActivity() {

    /**
     * Built during construction with the activity itself, so it is ready before onCreate reads its
     * key.
     */
    val navigationContainer: TimesheetDetailsNavigator = TimesheetDetailsNavigator(this)

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        val key: TimesheetDetailsKey = navigationContainer.navigation.key

        setContent {
            ThemeWithTypography {
                BottomSheetPicker {
                    DetailsScreen(
                        id = key.timesheetId,
                        onFinish = ::finish,
                        showWarningLevel = key.asApprover
                    )
                }
            }
        }
    }

    /**
     * Closes the screen, delivering [result] to the caller when there is one.
     */
    fun finish(result: TimesheetEvent?) {
        if (null != result) {
            navigationContainer.navigation.closeWithResult(result)
        } else {
            // With no argument this resolves to the Activity's own finish, not back into this
            // method.
            finish()
        }
    }
}
