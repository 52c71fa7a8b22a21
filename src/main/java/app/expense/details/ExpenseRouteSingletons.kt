package app.expense.details

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.action.showUrl

/**
 * The !! throws if the back-stack entry has no "url" argument.
 */
internal val expenseRouteLambda: @Composable s0.o_2.(NavBackStackEntry) -> Unit = { backStackEntry ->
  val url = backStackEntry.arguments?.getString("url")!!
  showUrl(url = url)
}
