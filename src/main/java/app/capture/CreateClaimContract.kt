/*
 * Opens the receipt capture activity in the create-new-claim flow and always returns a
 * ClaimDetailsResult: success is true only for RESULT_OK, and the message falls back to an empty
 * string when the intent or extra is absent.
 */
package app.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.expenses.presentation.ui.capture.CaptureReceiptActivity
import ui.ClaimDetailsResult

internal class CreateClaimContract : ActivityResultContract<Unit, ClaimDetailsResult>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, CaptureReceiptActivity::class.java).apply {
            putExtra("extra-user-flow", ReceiptEntryType.CreateNewClaim)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): ClaimDetailsResult =
        ClaimDetailsResult(
            message = intent?.getStringExtra("extra-message") ?: "",
            success = resultCode == Activity.RESULT_OK
        )
}
