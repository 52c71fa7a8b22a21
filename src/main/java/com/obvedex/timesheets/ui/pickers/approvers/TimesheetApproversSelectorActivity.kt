package com.obvedex.timesheets.ui.pickers.approvers

import android.os.Bundle
import androidx.activity.compose.setContent
import app.leave4.Approver
import app.ui.BottomSheetContent
import app.ui.BottomSheetPicker
import app.ui.LocalBottomSheetPicker
import com.obvedex.payroll.PickTimesheetApproversKey
import dev.enro.core.navigationHandle
import dev.enro.core.result.closeWithResult
import app.ui.theme.ThemeWithTypography
import androidx.compose.runtime.LaunchedEffect
import screens.BaseComposeActivity
import app.timesheets.approvers.TimesheetApproversSelector

/**
 * Returns the chosen approvers' ids to the caller as an array, closing the screen.
 */
class TimesheetApproversSelectorActivity : BaseComposeActivity() {

    private val navigation by navigationHandle<PickTimesheetApproversKey>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ThemeWithTypography {
                BottomSheetPicker {
                    val sheetPicker = LocalBottomSheetPicker.current
                    // The first callback closes with an empty id list, so the caller always gets a
                    // result even when nothing was picked.
                    // Shown once, when the screen first composes.
                    LaunchedEffect(Unit) {
                        sheetPicker.onStateChanged(
                            BottomSheetContent({ showApproverChoices(emptyList()) }) {
                                TimesheetApproversSelector(
                                    onSelected = { selected ->
                                        // Hide the sheet first, then return the picked approvers
                                        sheetPicker.onRetry { showApproverChoices(selected) }
                                    },
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    private fun showApproverChoices(choices: List<Approver>) {
        // Only ids travel back, in the order given; an empty list yields an empty array.
        navigation.closeWithResult(choices.map { it.id }.toTypedArray())
    }
}
