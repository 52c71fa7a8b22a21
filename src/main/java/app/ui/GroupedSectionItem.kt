/*
 * One row's title plus optional description, trailing composable and click handler.
 */
package app.ui

import androidx.compose.runtime.Composable

data class GroupedSectionItem(
    val title: String,
    val description: String? = null,
    val trailing: @Composable (() -> Unit)? = null,
    val onClick: (() -> Unit)? = null,
)
