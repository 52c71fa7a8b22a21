/*
 * Base for a navigation destination with a route and arguments. register adds a composable to the
 * graph, and its content receives the back stack entry and the data that the subclass's parseEntry
 * builds from the entry's arguments.
 */
package app.nav

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

abstract class ComposeDestination<T>(
  val route: String,
  val arguments: List<NamedNavArgument>
) {

  fun register(builder: NavGraphBuilder, content: @Composable (entry: NavBackStackEntry, data: T) -> Unit) {
    builder.composable(route, arguments) { content(it, parseEntry(it.arguments)) }
  }

  // Builds the destination's data from the back stack entry's arguments
  abstract fun parseEntry(bundle: Bundle?): T
}
