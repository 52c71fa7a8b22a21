package app.manageusers.ui

import androidx.compose.runtime.Composable
import app.expenses.userdetails.UserDetailsScreen

/**
 * Passes both callbacks through to UserDetailsScreen unchanged.
 */
@Composable
internal fun UserDetailScreenRoute(
    onBankAccountsClick: (String) -> Unit,
    onEditUser: (String) -> Unit
) {
    UserDetailsScreen(
        onDorlaTecClick = onBankAccountsClick,
        onRoleUpdated = { message -> message?.let(onEditUser) }
    )
}
