package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.Label
import app.ui.SmallIconButton
import app.ui.SupportingTextField
import com.obvedex.payday.R
import l1.f_2
import l1.p_2

@Composable
fun FolderPicker(
    modifier: Modifier = Modifier,
    folder: Label? = null,
    onChanged: (Label?) -> Unit,
    onClick: () -> Unit,
) {

    // Once a folder is set, the field is read-only and has no click handler, so it cannot reopen
    // the picker.
    SupportingTextField(
        label = stringResource(R.string.exp_folder_label),
        modifier = modifier,
        value = folder?.name,
        trailingIcon = {
            if (folder == null) {
                Icon(p_2.a(), contentDescription = null)
            } else {
                SmallIconButton(
                    iconVector = f_2.a(),
                    contentDescription = stringResource(R.string.exp_clear_field_content_description),
                ) {
                    // Clearing passes null back to the caller. After that the picker icon and
                    // onClick return.
                    onChanged(null)
                }
            }
        },
        readOnly = folder != null,
        onClick = if (folder == null) onClick else null
    )
}
