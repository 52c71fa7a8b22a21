package com.obvedex.payroll.approvals.ui.leaves.details

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import approval.BaseActivity
import approval.LeaveApprovalAction
import approval.LeaveDetailsScreen
import com.obvedex.payday.R
import theme.ThemeWithTypography

/**
 * Hosts the leave details screen and returns the approve or decline outcome to the launcher as an
 * activity result.
 */
class LeaveDetailsActivity : BaseActivity() {

    /**
     * Read lazily because the intent is only available after construction. A missing extra throws
     * IllegalStateException when the screen is first composed.
     */
    private val leaveId by lazy {
        intent.getStringExtra(EXTRA_LEAVE_ID) ?: error(
            "Missing required parameter: EXTRA_LEAVE_ID, are you launching activity via " +
                "LeaveDetailsResultContract?"
        )
    }

    companion object {
        private const val EXTRA_LEAVE_ID = "leaveId"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ThemeWithTypography {
                LeaveDetailsScreen(
                    leaveId = leaveId,
                    onCompleted = { leaveDecision -> deliverSuccessResult(leaveDecision) }
                )
            }
        }
    }

    private fun deliverSuccessResult(decision: LeaveApprovalAction) {
        // This when is exhaustive, so a new LeaveApprovalAction will not compile until it is given
        // a message here.
        val message: String = when (decision) {
            LeaveApprovalAction.Approve -> getString(R.string.la_leave_approved_message)
            LeaveApprovalAction.Decline -> getString(R.string.la_leave_declined_message)
        }

        setResult(
            RESULT_OK,
            Intent().apply {
                // These key names must match whatever reads this result.
                putExtra("result-success", true)
                putExtra("result-message", message)
            }
        )

        finish()
    }
}
