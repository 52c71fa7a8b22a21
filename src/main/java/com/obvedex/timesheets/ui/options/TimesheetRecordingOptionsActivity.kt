package com.obvedex.timesheets.ui.options

import android.os.Bundle
import androidx.activity.compose.setContent
import options.OptionsBaseActivity
import options.TimesheetRecordingOptionsScreen
import theme.ThemeWithTypography

/**
 * Activity for timesheet recording options screen.
 */
class TimesheetRecordingOptionsActivity : OptionsBaseActivity() {

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        setContent {
            ThemeWithTypography {
                // The on-screen back action reuses onBackPressed, so it behaves like the system
                // back button.
                TimesheetRecordingOptionsScreen(
                    onBack = { onBackPressed() }
                )
            }
        }
    }
}
