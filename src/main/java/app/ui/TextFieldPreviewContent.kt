/*
 * Emits four SupportingTextField samples straight into the caller's layout, with no container of
 * their own. They are a plain one, one with maxLength 100, one with body text, an error message
 * and maxLength 1500, and a multi-line one with body text.
 */
package app.ui

import androidx.compose.runtime.Composable

object TextFieldPreviewContent {
    @Composable
    operator fun invoke() {
        SupportingTextField(text = "Default")
        SupportingTextField(text = "Default", maxLength = 100)
        SupportingTextField(
            text = "Error",
            bodyText = "Some really long text here, which definitely goes next line",
            errorMessage = "Some error here",
            readOnly = false,
            maxLength = 1500
        )
        SupportingTextField(
            text = "Error",
            bodyText = "Some really long text here, which definitely goes next line",
            singleLine = false,
            readOnly = false
        )
    }
}
