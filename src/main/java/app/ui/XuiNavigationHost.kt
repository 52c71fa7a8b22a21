package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** The screens' navigation host: the app's [NavHostScreen] from [startDestination], with its transitions. */
@Composable
fun XuiNavigationHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit,
) {
    NavHostScreen(navController = navController, startDestination = startDestination, modifier = modifier, builder = builder)
}
