package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/** The screens' navigation host: Navigation Compose's NavHost from [startDestination]. */
@Composable
fun XuiNavigationHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit,
) {
    NavHost(navController = navController, startDestination = startDestination, modifier = modifier, builder = builder)
}
