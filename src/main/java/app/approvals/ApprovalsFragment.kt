/*
 * Hosts the approvals UI in a ComposeView. It passes the screens from the navigation key to
 * ApprovalsViewModel once, then renders ApprovalsContent from the view model's state flow. Tab
 * changes go to an ApprovalsCallback taken from the application's Hilt entry points. A ShowHistory
 * action launches the ExpenseUserListContract activity, and its result is ignored.
 */
package app.approvals

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.obvedex.payroll.ApprovalsKey
import com.obvedex.payroll.approvals.ui.ApprovalsViewModel
import app.payslip.BaseFragment
import dagger.hilt.android.EntryPointAccessors
import dev.enro.core.navigationHandle
import fenvirel.ExpenseUserListContract

class ApprovalsFragment : BaseFragment() {
    /**
     * Gives typed access to the ApprovalsKey this fragment was opened with; key.screens is the
     * only input read from it.
     */
    private val navigation by navigationHandle<ApprovalsKey>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                val localContext: Context = LocalContext.current
                // remember keeps the entry-point lookup from repeating on every recomposition.
                val approvalsCallback = remember {
                    EntryPointAccessors.fromApplication(localContext, ApprovalsCallback::class.java)
                }
                val approvalsViewModel: ApprovalsViewModel = viewModel()

                // The key is the constant true, so launchScreens runs when this composition first
                // enters and not on recompositions; there is nothing to clean up on dispose.
                DisposableEffect(true) {
                    approvalsViewModel.launchScreens(navigation.key.screens)
                    NoOpDisposable()
                }

                // The result callback is empty, so whatever the history screen returns is dropped.
                val expenseUserListAction = rememberLauncherForActivityResult(ExpenseUserListContract()) {}

                ApprovalsContent(
                    state = approvalsViewModel.stateFlow.collectAsState().value,
                    onTabChanged = approvalsCallback::onTabChanged,
                    onAction = { action ->
                        when (action) {
                            ApprovalAction.ShowHistory -> expenseUserListAction.launch(Unit)
                            ApprovalAction.None -> null
                        }
                    },
                )
            }
        }
    }
}
