/*
 * Hosts the manage-users navigation, which opens on the users list and is inset by the Scaffold's
 * padding so content clears its bars.
 */
package app.manageusers.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.ui.XuiNavigationHost

@Composable
internal fun ManageUsersNavHostContent(
    contentPadding: PaddingValues,
    scope: kotlinx.coroutines.CoroutineScope,
    snackbarState: ScaffoldState,
    context: android.content.Context
) {
    // Remembered so the back stack survives recomposition, and the graph's callbacks navigate with
    // this same instance.
    val navController = rememberNavController()
    XuiNavigationHost(
        navController = navController,
        startDestination = "/expenses/users",
        modifier = Modifier.padding(contentPadding),
        builder = manageUsersNavGraph(navController, scope, snackbarState, context)
    )
}
