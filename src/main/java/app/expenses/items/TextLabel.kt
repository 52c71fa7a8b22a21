/*
 * Pairs a string and a flags value with a composable lambda that shows the string as plain Text.
 */
package app.expenses.items

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class TextLabel(val text: String, val flags: Int) {
    val content: @Composable() (() -> Unit) = {
        Text(
            text = text,
        )
    }
}
