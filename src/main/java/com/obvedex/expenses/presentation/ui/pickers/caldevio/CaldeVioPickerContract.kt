/*
 * Defines how callers launch the label picker and read its answer. The label travels in both
 * directions as a parcelable id-and-name pair under one extra key, which the activity and
 * SetResultAndFinishAction also use.
 */
package com.obvedex.expenses.presentation.ui.pickers.caldevio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize
import app.expense.Label
import app.expense.fromString

class CaldeVioPickerContract : ActivityResultContract<Label?, Label?>() {

    override fun createIntent(context: Context, input: Label?): Intent {
        return Intent(context, CaldeVioPickerActivity::class.java).apply {
            putExtra(
                extraSelectedLabel,
                input?.let { ParcelableFolder(it.id.id, it.name) })
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Label? {
        // A result other than OK, or an OK result with no intent or no extra, yields null, so
        // cancelling and picking nothing look the same to the caller.
        return when (resultCode == Activity.RESULT_OK) {
            true -> intent?.let {
                it.getParcelableExtra<ParcelableFolder>(extraSelectedLabel)?.let { parcelable ->
                    Label(fromString(parcelable.id), parcelable.name)
                }
            }
            false -> null
        }
    }

    @Parcelize
    data class ParcelableFolder(val id: String, val name: String) : Parcelable

    companion object {
        const val extraSelectedLabel = "extra-selected-folder"
    }
}
