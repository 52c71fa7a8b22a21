/*
 * Opens EditClaimActivity to create an expense claim from a file, passing the file's Uri and no
 * claim id. It reports success and the returned message as a ClaimDetailsResult.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.expenses.presentation.ui.edit.EditClaimActivity

class EditClaimFileContract : ActivityResultContract<EditClaimFileContract.Params, ClaimDetailsResult?>() {
    override fun createIntent(
        context: Context,
        input: Params
    ): Intent {
        return Intent(
            context, EditClaimActivity::class.java
        ).apply {
            putExtra("extra-claim-type", "EXPENSE")
            // A null fileUri is still written, so the extra key is present with a null value.
            putExtra("extra-file-uri", input.fileUri)
        }
    }

    /**
     * Declares a non-null return, narrowing the contract's nullable output type.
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

    /**
     * Wraps the launch input; the null default allows a launch without a file.
     */
    data class Params(
        val fileUri: Uri? = null
    )
}
