package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A labelled text field with a supporting (error) text below it; input past [maxLength] is not taken. */
@Composable
fun SupportingTextField(
    modifier: Modifier = Modifier,
    value: String,
    supportingText: String?,
    label: String,
    singleLine: Boolean,
    maxLength: Int,
    onValueChange: (String) -> Unit,
) {
    Column(modifier) {
        OutlinedTextField(
            value = value,
            onValueChange = { if (it.length <= maxLength) onValueChange(it) },
            label = { Text(label) },
            singleLine = singleLine,
            isError = supportingText != null,
            modifier = Modifier.fillMaxWidth(),
        )
        if (supportingText != null) {
            Text(supportingText, Modifier.padding(start = 16.dp, top = 4.dp), color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
    }
}
