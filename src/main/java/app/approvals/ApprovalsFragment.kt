package app.approvals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.obvedex.payroll.ApprovalsKey
import com.obvedex.payroll.approvals.ui.ApprovalsViewModel
import app.payslip.BaseFragment
import dev.enro.core.navigationHandle
import fenvirel.ExpenseUserListContract

class ApprovalsFragment : BaseFragment() {
    /**
     * The navigation key supplies the screenIdentifiers passed to launchScreens.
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
                val approvalsViewModel: ApprovalsViewModel = viewModel()

                // The constant key means launchScreens runs once when this first enters
                // composition, not on every recomposition.
                DisposableEffect(true) {
                    approvalsViewModel.launchScreens(navigation.key.screens)
                    NoOpDisposable()
                }

                // The launcher is registered during composition, and its result is ignored.
                val expenseUserListAction = rememberLauncherForActivityResult(ExpenseUserListContract()) {}

                // Collecting the state flow recomposes the content on every emission.
                ApprovalsContent(
                    state = approvalsViewModel.stateFlow.collectAsState().value,
                    // The tab-change analytics wait for the analytics client (issue 21).
                    onTabChanged = { },
                    onAction = { action ->
                        when (action) {
                            ApprovalAction.ShowHistory -> expenseUserListAction.launch(Unit)
                            // None has no effect, but the branch keeps the when covering every
                            // action.
                            ApprovalAction.None -> null
                        }
                    },
                )
            }
        }
    }
}
