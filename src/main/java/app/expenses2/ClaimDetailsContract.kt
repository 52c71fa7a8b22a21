package app.expenses2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ClaimDetailsContract :
    ActivityResultContract<ClaimDetailsContract.Params, ClaimDetailsContract.ClaimDetailsResult>() {

    override fun createIntent(context: Context, input: Params): Intent {
        val openForEdit = input.openForEdit
        // Whether the screen opens for editing or viewing is carried only by the action; no extra
        // records it.
        val intentAction = if (openForEdit) ACTION_EDIT_EXPENSE else ACTION_OPEN_EXPENSE
        val id = input.id

        // No component is set, so the intent is resolved by its action alone.
        val intent = Intent(intentAction)
        intent.putExtra("extra-claim-id", id)
        val type = input.type
        // Sent as the enum name, for example "MILEAGE", so renaming a constant changes the value
        // sent.
        intent.putExtra("extra-claim-type", type.name)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ClaimDetailsResult {
        // Any code other than RESULT_OK, including RESULT_CANCELED, counts as failure. The message
        // is null when no data is returned.
        val success = resultCode == Activity.RESULT_OK
        val message = intent?.getStringExtra("extra-result-message")
        return ClaimDetailsResult(success, message)
    }

    data class Params(
        val id: String,
        val type: ClaimType,
        val openForEdit: Boolean
    )

    enum class ClaimType {
        EXPENSE,
        MILEAGE
    }

    data class ClaimDetailsResult(
        val success: Boolean,
        val message: String?
    )

    companion object {
        private const val ACTION_EDIT_EXPENSE = "com.obvedex.payday.ACTION_EDIT_EXPENSE_CLAIM"
        private const val ACTION_OPEN_EXPENSE = "com.obvedex.payday.ACTION_OPEN_EXPENSE_CLAIM"
    }
}
