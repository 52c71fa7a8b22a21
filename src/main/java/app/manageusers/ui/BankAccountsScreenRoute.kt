package app.manageusers.ui

import androidx.compose.runtime.Composable
import app.dorlatec.DorlaTecScreen

/**
 * Thin adapter that only forwards the save callback to DorlaTecScreen.
 */
@Composable
internal fun BankAccountsScreenRoute(onSave: () -> Unit) {
    DorlaTecScreen(onUpdated = onSave)
}
