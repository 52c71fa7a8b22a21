package com.obvedex.timesheets.ui.pickers.approvers

import android.os.Bundle
import androidx.activity.compose.setContent
import app.leave4.Approver
import app.ui.BottomSheetContent
import bottomsheet.BottomSheetPickerHost
import bottomsheet.LocalBottomSheetPicker
import com.obvedex.payroll.PickTimesheetApproversKey
import dev.zalvator.core.navigationHandle
import dev.zalvator.core.result.closeWithResult
import app.ui.theme.Theme
import ui.ApproversBaseActivity
import app.timesheets.approvers.TimesheetApproversSelector

/**
 * Returns the chosen approvers' ids to the caller as an array, closing the screen.
 */
class TimesheetApproversSelectorActivity : ApproversBaseActivity() {

    private val navigation by navigationHandle<PickTimesheetApproversKey>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Theme {
                BottomSheetPickerHost {
                    val sheetPicker = LocalBottomSheetPicker.current
                    // The first callback closes with an empty id list, so the caller always gets a
                    // result even when nothing was picked.
                    sheetPicker.show(
                        BottomSheetContent({ showApproverChoices(emptyList()) }) {
                            TimesheetApproversSelector(
                                onSelect = { selected ->
                                    // Hide the sheet first, then return the picked approvers
                                    sheetPicker.hide { showApproverChoices(selected) }
                                },
                            )
                        },
                    )
                }
            }
        }
    }

    private fun showApproverChoices(choices: List<Approver>) {
        // Only ids travel back, in the order given; an empty list yields an empty array.
        navigation.closeWithResult(choices.map { it.id }.toTypedArray())
    }
}
