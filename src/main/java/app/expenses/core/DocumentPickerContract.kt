package app.expenses.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Picks a receipt document (an image or a PDF) with the system's content picker; null when none is picked. */
class DocumentPickerContract : ActivityResultContract<Unit, Uri?>() {
    private val getContent = ActivityResultContracts.GetContent()

    override fun createIntent(context: Context, input: Unit): Intent =
        getContent.createIntent(context, "*/*").putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = getContent.parseResult(resultCode, intent)
}
