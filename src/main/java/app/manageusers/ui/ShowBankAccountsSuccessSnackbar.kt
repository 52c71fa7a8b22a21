/*
 * Suspends while the bank-accounts success message, read from string resources, is shown in the
 * Scaffold's snackbar host.
 */
package app.manageusers.ui

import androidx.compose.material.ScaffoldState
import com.obvedex.payday.R

internal suspend fun showBankAccountsSuccessSnackbar(snackbarState: ScaffoldState, context: android.content.Context) {
    snackbarState.snackbarHostState.showSnackbar(
        context.getString(R.string.exp_assign_bank_accounts_success_snackbar_title)
    )
}
