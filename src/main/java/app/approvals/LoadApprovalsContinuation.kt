/*
 * Maps experience identifiers to a successful approvals view state, keeping their order, and
 * pushes it to the view model in one update.
 */
package app.approvals

import app.async.AsyncState
import com.obvedex.payroll.approvals.ui.ApprovalsViewModel
import feature.flags.FeatureFlags
import feature.flags.isEnabled

internal fun loadApprovals(
    viewModel: ApprovalsViewModel,
    experiences: List<String>,
) = viewModel.updateState(
    newState = AsyncState.success(
        ApprovalsViewState(
            experiences.map { experience: String ->
                val historyActionState =
                    if (FeatureFlags.claimHistoryEnabled.isEnabled() && experience == "EXPENSE_APPROVALS") {
                        ApprovalAction.ShowHistory
                    } else {
                        ApprovalAction.None
                    }

                ApprovalExperience(experience, historyActionState)
            },
        ),
    ),
)
