/*
 * Launches LeaveDetailsActivity with the leave id in the "leaveId" extra and turns its reply into
 * a Result. Only a RESULT_OK reply that carries an intent is read, so a cancelled or intent-less
 * reply gives success false and no message.
 */
package app.leave.approval

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsActivity

class LeaveDetailsContract : ActivityResultContract<String, LeaveDetailsContract.Result>() {

    data class Result(
        val success: Boolean,
        val message: String?
    )

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, LeaveDetailsActivity::class.java).apply {
            putExtra("leaveId", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // A missing "result-success" extra counts as failure, even on a RESULT_OK reply.
            val success = intent.getBooleanExtra("result-success", false)
            val message = intent.getStringExtra("result-message")

            Result(success = success, message = message)
        } else {
            Result(success = false, message = null)
        }
    }
}
