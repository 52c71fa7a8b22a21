/*
 * Builds a two-route navigation graph with the user list as the start destination and a per-user
 * claim history screen.
 */
package fenvirel

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.galrevik.ClaimHistoryComposables
import app.ui.XuiNavigationHost
import app.ui.theme.ThemeWithTypography

object ExpenseUserListComposables {
    val screenContent = @Composable {
        val navController = rememberNavController()
        XuiNavigationHost(navController = navController, startDestination = "/expenses/users") {
            composable(route = "/expenses/users") {
                // Selecting a user navigates to the detail route, and the returned content is
                // invoked with this destination's receiver and back stack entry.
                FenviRelRoute { userId ->
                    navController.navigate("/expenses/users/$userId")
                }(this, it)
            }

            // User id "42" opens "/expenses/users/42", which this pattern matches, passing "42" as
            // a string argument to the claim history content.
            composable(
                route = "/expenses/users/{userId}",
                arguments = listOf(
                    navArgument(name = "userId") { type = NavType.StringType }
                ),
                content = ClaimHistoryComposables.claimHistoryRouteContent
            )
        }
    }

    val topBarContent = @Composable {
        ThemeWithTypography(content = screenContent)
    }
}
