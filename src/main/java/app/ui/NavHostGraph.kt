/*
 * Wraps NavHost so that every graph built through it uses the same four screen transitions, and
 * passes all other arguments straight through. Forward navigation uses the true variants of the
 * enter and exit transitions, and back pops use the false variants, whatever the routes involved.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun NavHostScreen(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        contentAlignment = contentAlignment,
        route = route,
        enterTransition = NavHostTrue,
        exitTransition = NavHostTrueAlt,
        popEnterTransition = NavHostFalse,
        popExitTransition = NavHostFalseAlt,
        builder = builder,
    )
}
