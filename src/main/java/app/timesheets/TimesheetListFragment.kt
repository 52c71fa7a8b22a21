/*
 * Shows the timesheet list by returning a ComposeView as the fragment's view and rendering
 * TimesheetListContent into it, passing whether the list is opened as an approver, read from the
 * TimesheetsKey this fragment was navigated with.
 */
package app.timesheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import app.payslip.BaseFragment
import com.obvedex.payroll.TimesheetsKey

import dev.enro.core.navigationHandle

class TimesheetListFragment : BaseFragment() {
    private val navigation by navigationHandle<TimesheetsKey>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            setContent {
                TimesheetListContent(asApprover = navigation.key.asApprover)
            }
        }
    }
}
