/*
 * Connects a claim to the expense detail screen. The claim's id and type name go out as string
 * extras, and the returned result code and optional message come back as a ClaimDetailsResult.
 */
package app.expense.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.expenses.presentation.ui.details.expense.ExpenseDetailActivity
import ui.ClaimDetailsResult

/**
 * Activity result contract to start the [ExpenseDetailActivity] and expect a [ClaimDetailsResult]
 * output.
 */
internal class ExpenseDetailContract :
    ActivityResultContract<ClaimDetailsViewData, ClaimDetailsResult>() {
    override fun createIntent(context: Context, input: ClaimDetailsViewData): Intent =
        Intent(context, ExpenseDetailActivity::class.java).apply {
            putExtra("extra-claim-id", input.id)
            // Sent as the enum's name string, for example "MILEAGE", not as its ordinal.
            putExtra("extra-claim-type", input.type.name)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): ClaimDetailsResult {
        // Any code other than RESULT_OK, for example RESULT_CANCELED, gives success = false.
        val success = resultCode == Activity.RESULT_OK
        // Null when no intent came back or it has no message extra.
        val message = intent?.getStringExtra("extra-result-message")

        return ClaimDetailsResult(
            message = message,
            success = success
        )
    }
}
