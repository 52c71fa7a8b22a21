/*
 * Launches LeaveRequestActivity with an optional leave id in the "leaveId" extra, and turns its
 * result into a success flag plus the optional "message" extra.
 */
package app.leaverequest

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.leaves.ui.request.LeaveRequestActivity

class LeaveRequestContract : ActivityResultContract<String?, LeaveRequestContract.Result>() {
    data class Result(val success: Boolean, val message: String?)

    override fun createIntent(
        context: Context,
        input: String?
    ): Intent {
        return Intent(context, LeaveRequestActivity::class.java).apply {
            putExtra("leaveId", input)
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Result {
        // Any result code other than RESULT_OK, a cancelled launch included, gives success false;
        // message is null when no intent comes back.
        return Result(
            success = resultCode == Activity.RESULT_OK,
            message = intent?.getStringExtra("message")
        )
    }
}
