/*
 * Opens EditClaimActivity to create a new mileage claim, with Unit input and no claim id, and
 * turns the returned result code and message into a ClaimDetailsResult.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.expenses.presentation.ui.edit.EditClaimActivity

class MileageClaimContract : ActivityResultContract<Unit, ClaimDetailsResult?>() {
    override fun createIntent(
        context: Context,
        input: Unit
    ): Intent {
        return Intent(context, EditClaimActivity::class.java).apply {
            putExtra("extra-claim-type", "MILEAGE")
        }
    }

    /**
     * Success is true only for RESULT_OK; a null intent gives a null message, yet a non-null
     * result object is always returned.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): ClaimDetailsResult {
        return ClaimDetailsResult(
            message = intent?.getStringExtra("extra-result-message"),
            success = resultCode == Activity.RESULT_OK
        )
    }
}
