/*
 * Launches EditClaimActivity to duplicate an existing mileage claim, taking that claim's id as
 * input, and turns the returned code and message into a ClaimDetailsResult.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.expenses.presentation.ui.edit.EditClaimActivity

class DuplicateMileageContract : ActivityResultContract<String, ClaimDetailsResult?>() {
    override fun createIntent(context: Context, input : String): Intent {
        return Intent(
            context, EditClaimActivity::class.java
        ).apply {
            putExtra("extra-claim-id", input)
            // The claim type is the only extra that differs from DuplicateExpenseContract.
            putExtra("extra-claim-type", "MILEAGE")
            putExtra("extra-duplicate", true)
        }
    }

    /**
     * Success is true only for RESULT_OK, so a cancelled launch still yields a result object; a
     * null intent leaves the message null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ClaimDetailsResult? {
        return ClaimDetailsResult(
            message = intent?.getStringExtra("extra-result-message"),
            success = resultCode == Activity.RESULT_OK
        )
    }

}
