/*
 * Returns a picked label to the caller. Invoking it puts the label under the contract's extra key
 * with RESULT_OK and then finishes the activity; the result is set first so that the caller
 * receives it.
 */
package com.obvedex.expenses.presentation.ui.pickers.caldevio

import android.app.Activity
import android.content.Intent
import app.expense.Label

class SetResultAndFinishAction(
    private val activity: CaldeVioPickerActivity,
    private val folder: Label
) : () -> Unit {

    override fun invoke() {
        Intent().apply {
            putExtra(
                CaldeVioPickerContract.extraSelectedLabel,
                CaldeVioPickerContract.ParcelableFolder(folder.id.id, folder.name)
            )
        }.also {
            activity.setResult(Activity.RESULT_OK, it)
            activity.finish()
        }
    }

}
