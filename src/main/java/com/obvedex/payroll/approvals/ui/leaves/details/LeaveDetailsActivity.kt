/*
 * Shows the leave-details Compose screen for a leave id taken from the launching intent. When the
 * screen reports a successful approve or decline, it returns a localized message to the caller and
 * closes.
 */
package com.obvedex.payroll.approvals.ui.leaves.details

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.leave.approval.LeaveDecision
import app.leave.approval.LeaveDetailsScreen
import com.obvedex.payday.R
import app.preview.BaseActivity
import app.ui.theme.ThemeWithTypography

class LeaveDetailsActivity : BaseActivity() {

    /**
     * The id is read lazily, first inside setContent, so a launch without the extra throws
     * IllegalStateException during composition rather than when the activity is built.
     */
    private val leaveId by lazy {
        intent.getStringExtra(EXTRA_LEAVE_ID) ?: error(
            "Missing required parameter: EXTRA_LEAVE_ID, are you launching activity via " +
                "LeaveDetailsResultContract?"
        )
    }

    companion object {
        /**
         * This key is private, so only code inside this class can name it when putting the id into
         * an intent.
         */
        private const val EXTRA_LEAVE_ID = "leaveId"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ThemeWithTypography {
                LeaveDetailsScreen(
                    leaveId = leaveId,
                    onActionSuccess = { leaveDecision -> deliverSuccessResult(leaveDecision) }
                )
            }
        }
    }

    private fun deliverSuccessResult(decision: LeaveDecision) {
        // The when has no else branch, so it must cover every LeaveDecision value; adding a
        // decision means adding a message here.
        val message: String = when (decision) {
            LeaveDecision.Approve -> getString(R.string.la_leave_approved_message)
            LeaveDecision.Decline -> getString(R.string.la_leave_declined_message)
        }

        // The caller gets RESULT_OK with the flag under "result-success" and the text under
        // "result-message".
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("result-success", true)
                putExtra("result-message", message)
            }
        )

        // finish comes after setResult so the result is attached before the activity closes.
        finish()
    }
}
