/*
 * Holds a composable lambda and runs it when invoked during composition.
 */
package app.ui

import androidx.compose.runtime.Composable

internal class ContentWrapper(private val content: @Composable () -> Unit) {
  @Composable
  operator fun invoke() {
    content()
  }
}
