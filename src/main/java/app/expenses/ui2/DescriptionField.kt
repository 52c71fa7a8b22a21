/*
 * Renders an optional, multi-line description input limited to five lines, forwarding every edit
 * straight to onChanged; when the caller passes nothing, the value is null.
 */
package app.expenses.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.SupportingTextField
import com.obvedex.payday.R

@Composable
fun DescriptionField(
    modifier: Modifier = Modifier,
    value: String? = null,
    onChanged: (String?) -> Unit,
) {
    SupportingTextField(
        label = stringResource(R.string.exp_description_opt_label),
        modifier = modifier,
        value = value,
        singleLine = false,
        maxLines = 5,
        onValueChange = onChanged,
    )
}
