/*
 * Activity-result contract that opens the receipt capture activity in the capture-receipt flow and
 * returns the resulting document Uri as a string, or null when the activity does not finish with
 * RESULT_OK.
 */
package app.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.expenses.presentation.ui.capture.CaptureReceiptActivity

internal class CaptureReceiptContract : ActivityResultContract<Unit, String?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, CaptureReceiptActivity::class.java).apply {
            putExtra("extra-user-flow", ReceiptEntryType.CaptureReceipt)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) {
            // A missing extra yields the text "null"
            (intent?.getParcelableExtra<Uri>("extra-document-uri")).toString()
        } else null

    companion object
}
