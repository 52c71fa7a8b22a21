/*
 * Wraps RenderItems for the given modifier and grouped items in a composable lambda that other
 * code can pass along.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun ListContentLambda(modifier: Modifier, groupedItems: List<GroupedSectionItem>): (@Composable () -> Unit) {
    return { RenderItems(modifier, groupedItems) }
}
