package com.obvedex.timesheets.ui.details.navigation

import android.os.Bundle
import androidx.activity.compose.setContent
import com.obvedex.payroll.TimesheetDetailsKey
import app.ui.BottomSheetPicker
import dev.zalvator.core.result.closeWithResult
import domain.ResultAction
import screens.BaseComposeActivity
import screens.DetailsScreen
import app.timesheet3.TimesheetDetailsNavigator
import theme.ThemeWithTypography

/**
 * Activity for showing timesheet details.
 */
class TimesheetDetailsActivity : BaseComposeActivity() {

    val navigationContainer: TimesheetDetailsNavigator = TimesheetDetailsNavigator(this)

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        // The key is read once, after super.onCreate, and the composition below keeps using this
        // captured value.
        val key: TimesheetDetailsKey = navigationContainer.navigation.key

        setContent {
            ThemeWithTypography {
                BottomSheetPicker {
                    DetailsScreen(
                        timesheetId = key.timesheetId,
                        onFinish = ::finish,
                        asApprover = key.asApprover
                    )
                }
            }
        }
    }

    /**
     * Closes the screen, delivering [result] to the caller when there is one.
     */
    fun finish(result: ResultAction?) {
        // A null result just finishes the activity; otherwise the result goes back through the
        // navigation container so the caller receives it.
        if (null != result) {
            navigationContainer.navigation.closeWithResult(result)
        } else {
            finish()
        }
    }
}
