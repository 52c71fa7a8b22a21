package app.manageusers.ui

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.coroutines.launch

/**
 * Each "{userId}" placeholder must match its navArgument name, or the argument never reaches the
 * destination.
 */
internal fun manageUsersNavGraph(
    navController: androidx.navigation.NavHostController,
    scope: kotlinx.coroutines.CoroutineScope,
    snackbarState: ScaffoldState,
    context: android.content.Context
): NavGraphBuilder.() -> Unit = {
    composable(route = "/expenses/users") {
        // The user detail and bank accounts routes wait in ManageUsersNavGraphLeftOut.kt, so a row
        // opens nothing yet.
        UsersListScreenRoute(
            onUserClick = { }
        )
    }
}
