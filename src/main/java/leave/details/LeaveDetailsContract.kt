/*
 * Launches LeaveDetailsActivity with the leave id under "leaveId" and returns its "result-key"
 * string extra, or null when no result intent comes back.
 */
package leave.details

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.leaves.ui.details.LeaveDetailsActivity

class LeaveDetailsContract : ActivityResultContract<String, String?>() {

  override fun createIntent(context: Context, input: String): Intent = Intent(context, LeaveDetailsActivity::class.java)
    .putExtra("leaveId", input)

  override fun parseResult(resultCode: Int, intent: Intent?): String? = intent
    ?.getStringExtra("result-key")
}
