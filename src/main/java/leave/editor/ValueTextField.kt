/*
 * Renders a full-width numeric outlined text field that keeps its own TextFieldValue, so it can
 * control the selection as well as the text. Each edit is checked by isValid: rejected edits are
 * dropped, and accepted ones update the local state and are then reported through onValueChanged.
 * Gaining focus selects all the text and sets a flag for one frame. That flag makes an edit
 * arriving in that window keep a full selection. Losing focus while the text is empty or "0"
 * changes the displayed text to "00".
 */
package leave.editor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R
import app.theme.resolveSurfaceColors

@Composable
fun ValueTextField(
    label: String?,
    modifier: Modifier = Modifier,
    value: String,
    onValueChanged: (String) -> Unit,
    isValid: (String) -> Boolean = { true }
) {
    // Seeded from value only on first composition; after that the field shows this remembered
    // state, so a later change to value from the caller does not replace it.
    var tfv by remember { mutableStateOf(TextFieldValue(value)) }
    // Set when focus is gained, then cleared either by the SideEffect after the next composition
    // or by the first accepted edit, whichever runs first.
    var selectAllInNextFrame by remember { mutableStateOf(false) }

    if (selectAllInNextFrame) {
        // Clear the "select all" command after this frame so that
        // typing more digits will not replace the whole value
        SideEffect { selectAllInNextFrame = false }
    }

    val textStyle = resolveSurfaceColors().textStyle
    // LocalDarkTheme picks between two palettes. Dark uses white for the focused border, label and
    // cursor, while light uses brightsBlueBlue for those.
    val colors = if (LocalDarkTheme.current) {
        TextFieldDefaults.outlinedTextFieldColors(
            unfocusedBorderColor = colorResource(R.color.grey6),
            focusedBorderColor = colorResource(R.color.white),
            unfocusedLabelColor = colorResource(R.color.whiteAlpha2),
            focusedLabelColor = colorResource(R.color.white),
            placeholderColor = colorResource(R.color.grey6),
            textColor = colorResource(R.color.grey1),
            disabledBorderColor = colorResource(R.color.whiteAlpha2),
            cursorColor = colorResource(R.color.white)
        )
    } else {
        TextFieldDefaults.outlinedTextFieldColors(
            unfocusedBorderColor = colorResource(R.color.grey6),
            focusedBorderColor = colorResource(R.color.brightsBlueBlue),
            unfocusedLabelColor = colorResource(R.color.grey3),
            focusedLabelColor = colorResource(R.color.brightsBlueBlue),
            placeholderColor = colorResource(R.color.grey6),
            textColor = colorResource(R.color.grey1),
            disabledBorderColor = colorResource(R.color.grey3),
            cursorColor = colorResource(R.color.brightsBlueBlue)
        )
    }
    val shape = MaterialTheme.shapes.small

    // The label, when non-null, is used both as the visible label and as the contentDescription.
    // When it is null, the label slot draws nothing and no description is set.
    OutlinedTextField(
        value = tfv,
        onValueChange = { tfvNext: TextFieldValue ->
            val editedText = tfvNext.text
            if (isValid(editedText)) {
                if (selectAllInNextFrame) {
                    // Override the next selection if it was selecting all of the text right before the value change
                    selectAllInNextFrame = false
                    // For example, if focus selected "120" as (0,3) and an accepted edit yields
                    // "7", the selection becomes (0,1) rather than a cursor after the 7.
                    tfv = tfvNext.copy(selection = TextRange(0, editedText.length))
                } else {
                    tfv = tfvNext
                }
                // Called only for accepted text and after tfv is updated, so a rejected edit
                // leaves the field showing the last valid value.
                onValueChanged.invoke(editedText)
            }
        },
        modifier = (
                if (label != null) modifier.fillMaxWidth().semantics { contentDescription = label }
                else modifier.fillMaxWidth())
            .onFocusChanged { state ->
                if (state.isFocused) {
                    // Select all text when the field gains focus
                    val currentText = tfv.text
                    // The selection spans the whole current text, for example "250" gets
                    // TextRange(0, 3).
                    tfv = tfv.copy(selection = TextRange(0, currentText.length))
                    selectAllInNextFrame = true
                } else {
                    if (tfv.text.isEmpty() || tfv.text == "0") {
                        // Only the local tfv changes here; onValueChanged is not invoked, so the
                        // caller still holds the empty or "0" text.
                        tfv = tfv.copy(text = "00")
                    }
                }
            },
        textStyle = textStyle,
        label = { label?.let { Text(it, color = LocalContentColor.current) } },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        keyboardActions = KeyboardActions.Default,
        shape = shape,
        colors = colors
    )
}
