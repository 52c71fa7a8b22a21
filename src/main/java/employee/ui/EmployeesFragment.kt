/*
 * Hosts the employees screen in a fragment by returning a ComposeView that shows
 * EmployeesScreenComposables.ScreenContent, with no layout inflation.
 */
package employee.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.payslip.BaseFragment

class EmployeesFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                EmployeesScreenComposables.ScreenContent()
            }
        }
    }
}
