/*
 * Opens EditClaimActivity to edit an existing expense claim by id. It reads back success, the
 * message and the ClaimAction the screen reports.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.expenses.presentation.ui.edit.EditClaimActivity

class EditClaimResultContract
    : ActivityResultContract<String, EditClaimDetailsResult?>() {
    override fun createIntent(context: Context, input : String) : Intent {
        return Intent(
            context,
            EditClaimActivity::class.java
        ).apply {
            putExtra("extra-claim-id", input)
            putExtra("extra-claim-type", "EXPENSE")
        }
    }

    // Success needs RESULT_OK. The action is read as a Serializable and cast to ClaimAction?, so a
    // missing intent or extra gives null, while a value of another type throws ClassCastException.
    override fun parseResult(resultCode: Int, intent: Intent?) : EditClaimDetailsResult? {
        return EditClaimDetailsResult(
            success = resultCode == Activity.RESULT_OK,
            message = intent?.getStringExtra("extra-result-message"),
            action = intent?.getSerializableExtra("extra-result-action") as ClaimAction?
        )
    }
}
