/*
 * Defines navigation destination content that reads the url argument from the back stack entry and
 * shows it; a missing url throws.
 */
package app.expense.details

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.action.showUrl

internal val expenseRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
  val url = backStackEntry.arguments?.getString("url")!!
  showUrl(url = url)
}
