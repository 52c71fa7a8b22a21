/*
 * Starts EditClaimActivity for one claim ID passed as input and turns what it returns into an
 * EditClaimDetailsResult.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.expenses.presentation.ui.edit.EditClaimActivity

class EditClaimContract : ActivityResultContract<String, EditClaimDetailsResult>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, EditClaimActivity::class.java).apply {
            putExtra("extra-claim-id", input)
            // The claim type is fixed to mileage, whatever the claim ID is.
            putExtra("extra-claim-type", "MILEAGE")
        }
    }

    /**
     * Success is true only for RESULT_OK; message and action stay null when no intent comes back
     * or the extra is absent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): EditClaimDetailsResult {
        return EditClaimDetailsResult(
            success = resultCode == Activity.RESULT_OK,
            message = intent?.getStringExtra("extra-result-message"),
            action = intent?.getSerializableExtra("extra-result-action") as ClaimAction?,
        )
    }
}
