// Left out of the build (see README): the route of manageUsersNavGraph (ManageUsersNavGraph.kt) that
// waits for the bank accounts screen.
package app.manageusers.ui

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.coroutines.launch

internal fun manageUsersDetailRoutes(
    navController: androidx.navigation.NavHostController,
    scope: kotlinx.coroutines.CoroutineScope,
    snackbarState: ScaffoldState,
    context: android.content.Context
): NavGraphBuilder.() -> Unit = {
    composable(
        route = "/expenses/users/{userId}/bank-accounts",
        arguments = listOf(navArgument("userId", bankAccountsUserIdArgument))
    ) {
        // A new save callback is built each time this destination composes.
        BankAccountsScreenRoute(
            onSave = saveBankAccountsAction(scope, navController, snackbarState, context)
        )
    }
}
