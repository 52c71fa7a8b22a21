package app.manageusers.ui

import androidx.compose.runtime.Composable
import app.expenses.userdetails.UserDetailsScreen

/**
 * Passes the bank-accounts callback through to UserDetailsScreen; the role update's message goes to
 * onRoleUpdated.
 */
@Composable
internal fun UserDetailScreenRoute(
    onBankAccountsClick: (String) -> Unit,
    onEditUser: (String) -> Unit,
    onRoleUpdated: (String) -> Unit
) {
    UserDetailsScreen(
        onDorlaTecClick = onBankAccountsClick,
        onRoleUpdated = { message -> message?.let(onRoleUpdated) }
    )
}
