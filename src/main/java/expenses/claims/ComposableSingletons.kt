/*
 * Holds a single composable lambda that renders the expenses screen.
 */
package expenses.claims

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  val lambda: @Composable () -> Unit = {
    ExpensesScreen()
  }
}
