/*
 * Pairs a composable body with an optional, nullable hide callback.
 */
package app.ui

import androidx.compose.runtime.Composable

data class BottomSheetContent(
    val onHide: (() -> Unit)?,
    val content: @Composable () -> Unit
)
