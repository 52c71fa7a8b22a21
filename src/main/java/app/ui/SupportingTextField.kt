/*
 * Puts an OutlinedTextField in a column with a line of text under it. The defaults build on each
 * other: supportingText comes from errorText, else error; maxLines comes from singleLine; readOnly
 * comes from onClick. Any supportingText puts the field into its error state.
 */
package app.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An outlined text field with its error (supporting) text or a character count under it; input past
 * [maxLength] is not taken. Given [onClick] (or [readOnly]), the
 * field is read-only and a tap anywhere on it calls [onClick] (the pickers open this way).
 */
@Composable
fun SupportingTextField(
    label: String?,
    modifier: Modifier = Modifier,
    value: String?,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    errorText: String? = null,
    error: String? = null,
    supportingText: String? = errorText ?: error,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    maxChar: Int? = null,
    maxLength: Int = Int.MAX_VALUE,
    shape: Shape = MaterialTheme.shapes.small,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    readOnly: Boolean = onClick != null,
    onValueChange: (String) -> Unit = {},
) {
    Column(modifier.fillMaxWidth()) {
        Box {
            // A null value is shown as empty. An edit longer than maxLength is dropped whole, not
            // cut short. For example, with maxLength 5 and "abcd", pasting "ef" makes "abcdef", 6
            // characters, so the field stays "abcd".
            OutlinedTextField(
                value = value.orEmpty(),
                onValueChange = { if (it.length <= maxLength) onValueChange(it) },
                modifier = Modifier.fillMaxWidth(),
                readOnly = readOnly,
                label = label?.let { { Text(it) } },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = supportingText != null,
                singleLine = singleLine,
                maxLines = maxLines,
                shape = shape,
                keyboardOptions = keyboardOptions,
                enabled = enabled,
            )
            // The overlay is the same size as the field and sits above it in the Box, so it takes
            // every tap on the field. It stops taking taps when enabled is false.
            if (onClick != null) Box(Modifier.matchParentSize().clickable(enabled = enabled, onClick = onClick))
        }
        when {
            // The supporting text takes priority. The counter shows only when there is no
            // supporting text and maxChar is set; for example, "hello" with maxChar 20 shows
            // "5/20". maxChar only sets what is shown; maxLength sets what input is taken.
            supportingText != null -> Text(supportingText)
            maxChar != null -> Text("${value.orEmpty().length}/$maxChar")
        }
    }
}
