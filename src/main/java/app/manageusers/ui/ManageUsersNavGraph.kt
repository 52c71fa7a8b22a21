/*
 * Registers three manage-users destinations, each path nested under the previous one: users list,
 * user detail and bank accounts. List and detail clicks build the next path from a user id.
 * Outcome messages go to the shared Scaffold snackbar through the given scope.
 */
package app.manageusers.ui

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.coroutines.launch

internal fun manageUsersNavGraph(
    navController: androidx.navigation.NavHostController,
    scope: kotlinx.coroutines.CoroutineScope,
    snackbarState: ScaffoldState,
    context: android.content.Context
): NavGraphBuilder.() -> Unit = {
    composable(route = "/expenses/users") {
        UsersListScreenRoute(
            onUserClick = { userId -> navController.navigate("/expenses/users/$userId") }
        )
    }
    composable(
        route = "/expenses/users/{userId}",
        arguments = listOf(navArgument("userId", userDetailUserIdArgument))
    ) {
        UserDetailScreenRoute(
            onBankAccountsClick = { userId -> navController.navigate("/expenses/users/$userId/bank-accounts") },
            onEditUser = { _ ->
                scope.launch {
                    // Editing is not offered here, so this callback only shows a notice.
                    snackbarState.snackbarHostState.showSnackbar("Contact Support to update user details")
                }
            },
            onRoleUpdated = { message -> scope.launch { snackbarState.snackbarHostState.showSnackbar(message) } }
        )
    }
    composable(
        route = "/expenses/users/{userId}/bank-accounts",
        arguments = listOf(navArgument("userId", bankAccountsUserIdArgument))
    ) {
        // Saving shows a success snackbar, then returns to the previous destination.
        BankAccountsScreenRoute(
            onSave = saveBankAccountsAction(scope, navController, snackbarState, context)
        )
    }
}
