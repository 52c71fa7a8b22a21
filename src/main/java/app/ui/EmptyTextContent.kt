/*
 * Composable function object that renders the item's title as a single Text.
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class EmptyTextContent(private val item: GroupedSectionItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = item.title)
    }
}
