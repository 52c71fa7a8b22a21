/*
 * Hosts the themed recording options screen in Compose; picking an option calls onBackPressed, so
 * a selection is handled the same way as a back press.
 */
package com.obvedex.timesheets.ui.options

import android.os.Bundle
import androidx.activity.compose.setContent
import app.timesheets.options.TimesheetRecordingOptionsScreen
import app.ui.theme.ThemeWithTypography
import screens.BaseComposeActivity

/**
 * Activity for timesheet recording options screen.
 */
class TimesheetRecordingOptionsActivity : BaseComposeActivity() {

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        setContent {
            ThemeWithTypography {
                TimesheetRecordingOptionsScreen(
                    onSelected = { onBackPressed() }
                )
            }
        }
    }
}
