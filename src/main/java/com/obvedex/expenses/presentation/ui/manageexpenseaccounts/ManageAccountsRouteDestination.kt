/*
 * Plugs the manage-accounts content into navigation. Rendering this destination only calls
 * ManageAccountsScreen.ManageAccountsContent, with no arguments and no state of its own.
 */
package com.obvedex.expenses.presentation.ui.manageexpenseaccounts

import androidx.compose.runtime.Composable
import app.manageaccounts.viewstate.ManageAccountsScreen
import navigation.ComposableDestination

/**
 * Composable route destination for Manage Accounts screen.
 */
class ManageAccountsRouteDestination : ComposableDestination() {
    @Composable
    override fun Render() {
        ManageAccountsScreen.ManageAccountsContent()
    }
}
