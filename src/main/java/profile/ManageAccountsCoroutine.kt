/*
 * Shows the route text as a snackbar, suspending until it is dismissed.
 */
package profile

import androidx.compose.material.ScaffoldState

suspend fun ManageAccountsCoroutine(
        accountsViewModel: ScaffoldState,
        route: String,
) {
    accountsViewModel.snackbarHostState.showSnackbar(route)
}
