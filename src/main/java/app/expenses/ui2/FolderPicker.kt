/*
 * Shows the chosen folder label's name in a text field. With no folder, the trailing icon is a
 * drop-down arrow and a tap calls onClick. With a folder, the icon becomes a clear button that
 * reports null through onChanged.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.Label
import app.ui.ImageVectorIconButton
import app.ui.SupportingTextField
import com.obvedex.payday.R

@Composable
fun FolderPicker(
    modifier: Modifier = Modifier,
    folder: Label? = null,
    onChanged: (Label?) -> Unit,
    onClick: () -> Unit,
) {

    // Once a folder is set, the field has no click handler, so it cannot reopen the picker.
    SupportingTextField(
        label = stringResource(R.string.exp_folder_label),
        modifier = modifier,
        value = folder?.name,
        trailingIcon = {
            if (folder == null) {
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
            } else {
                ImageVectorIconButton(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.exp_clear_field_content_description),
                ) {
                    // The field only switches back to the arrow and the tap handler once the
                    // caller passes folder as null again.
                    onChanged(null)
                }
            }
        },
        onClick = if (folder == null) onClick else null
    )
}
