/*
 * Builds the bank-accounts save callback. It launches the success snackbar, then navigates up at
 * once without waiting for the snackbar to finish.
 */
package app.manageusers.ui

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.launch

internal fun saveBankAccountsAction(
    scope: kotlinx.coroutines.CoroutineScope,
    navController: androidx.navigation.NavHostController,
    snackbarState: ScaffoldState,
    context: android.content.Context
): () -> Unit = {
    scope.launch {
        showBankAccountsSuccessSnackbar(snackbarState, context)
    }
    navController.navigateUp()
}
