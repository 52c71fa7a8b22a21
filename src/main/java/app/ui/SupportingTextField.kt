package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An outlined text field with its error text (or a character count) under it. Given [onClick], the
 * field is read-only and a tap anywhere on it calls [onClick] (the pickers open this way).
 */
@Composable
fun SupportingTextField(
    label: String,
    modifier: Modifier = Modifier,
    value: String?,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    errorText: String? = null,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    maxChar: Int? = null,
    onClick: (() -> Unit)? = null,
    onValueChange: (String) -> Unit = {},
) {
    Column(modifier.fillMaxWidth()) {
        Box {
            OutlinedTextField(
                value = value.orEmpty(),
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                readOnly = onClick != null,
                label = { Text(label) },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = errorText != null,
                singleLine = singleLine,
                maxLines = maxLines,
            )
            if (onClick != null) Box(Modifier.matchParentSize().clickable(onClick = onClick))
        }
        when {
            errorText != null -> Text(errorText)
            maxChar != null -> Text("${value.orEmpty().length}/$maxChar")
        }
    }
}
