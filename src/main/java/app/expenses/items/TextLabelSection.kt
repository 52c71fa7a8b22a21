/*
 * Like TextLabel, but its composable lambda renders the string through Heading.
 */
package app.expenses.items

import androidx.compose.runtime.Composable

class TextLabelSection(val text: String, val flags: Int) {
    val content: @Composable() (() -> Unit) = {
        Heading(
            text = text
        )
    }
}
