package app.approvals

import app.async.AsyncState
import com.obvedex.payroll.approvals.ui.ApprovalsViewModel
import feature.flags.FeatureFlags

/**
 * Keeps the input order. The flag is read at load time, so a change applies on the next call.
 */
fun loadApprovals(
    viewModel: ApprovalsViewModel,
    experiences: List<String>,
) = viewModel.updateState(
    value = AsyncState(
        ApprovalsViewState(
            experiences.map { experience: String ->
                val historyActionState =
                    if (FeatureFlags.mobileExpenseHistoryEnabled.isEnabled() && experience == "EXPENSE_APPROVALS") {
                        // Only EXPENSE_APPROVALS with the flag on gets the history button.
                        HistoryAction.ShowHistory
                    } else {
                        HistoryAction.None
                    }

                ApprovalExperience(experience, historyActionState)
            },
        ),
    ),
)
