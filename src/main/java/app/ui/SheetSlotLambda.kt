package app.ui

import androidx.compose.runtime.Composable

/** Composable slot that shows [content]. */
fun sheetSlotLambda(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}
