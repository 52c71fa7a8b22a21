/*
 * Holds a composable lambda and runs it as-is when invoked.
 */
package app.claims.ui

import androidx.compose.runtime.Composable

internal class ScaffoldContentWrapper(val content: @Composable () -> Unit) {
  @Composable operator fun invoke(): Unit = content()
}
