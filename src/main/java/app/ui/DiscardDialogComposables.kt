/*
 * Holds four composable lambdas, each a Text of one string resource, for the dialog's title,
 * message, discard button and cancel button. Callers pass them in as slots.
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/** The texts of the dialog that asks before unsaved changes are left. */
object DiscardDialogComposables {
    /**
     * Kept as vals on an object, so the same lambda instance is passed every time one of these
     * slots is used.
     */
    val discardChangesTitle: @Composable () -> Unit = { Text(stringResource(R.string.discard_changes_title)) }
    val discardChangesMessage: @Composable () -> Unit = { Text(stringResource(R.string.discard_changes_message)) }
    val discardButtonText: @Composable () -> Unit = { Text(stringResource(R.string.discard_changes_discard)) }
    val cancelButtonText: @Composable () -> Unit = { Text(stringResource(R.string.discard_changes_cancel)) }
}
