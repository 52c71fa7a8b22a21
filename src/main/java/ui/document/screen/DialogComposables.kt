/*
 * Each getter calls stringResource on every read, so these texts can only be read during
 * composition and follow the current configuration.
 */
package ui.document.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/** The receipt screen's texts: its title, the delete button and the delete confirmation. */
internal object DialogComposables {
    val viewDocumentTitle: String @Composable get() = stringResource(R.string.exp_view_document_title)
    val deleteLabel: String @Composable get() = stringResource(R.string.delete)
    val deleteReceiptTitle: String @Composable get() = stringResource(R.string.exp_delete_receipt_title)
    val deleteReceiptMessage: String @Composable get() = stringResource(R.string.exp_delete_receipt_message)
    /**
     * The confirmation's dismiss label is the cancel string.
     */
    val plainTextLabel: String @Composable get() = stringResource(R.string.cancel)
}
