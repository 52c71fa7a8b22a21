package com.obvedex.expenses.presentation.ui.manageexpenseaccounts

import androidx.compose.runtime.Composable
import app.manageaccounts.viewstate.ManageAccountsContent
import app.navigation.RouteDestination

/**
 * Composable route destination for Manage Accounts screen.
 */
class ManageAccountsRouteDestination : RouteDestination() {
    /**
     * Route entry that renders ManageAccountsContent without passing any arguments.
     */
    @Composable
    override fun Content() {
        ManageAccountsContent()
    }
}
