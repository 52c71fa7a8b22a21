/*
 * Public entry point that builds the themed Scaffold. It creates the scaffold state, coroutine
 * scope and context that the navigation graph uses for snackbars and strings.
 */
package app.manageusers.ui

import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ui.theme.ThemeWithTypography

@Composable
fun ManageUsersRoute() {
    val snackbarState = rememberScaffoldState()
    // Created here, outside the NavHost, so snackbar coroutines outlive a destination that has
    // been popped by navigateUp.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    ThemeWithTypography {
        Scaffold(
            scaffoldState = snackbarState,
            snackbarHost = { SnackbarHost(it) }
        ) { contentPadding ->
            ManageUsersNavHostContent(contentPadding, scope, snackbarState, context)
        }
    }
}
