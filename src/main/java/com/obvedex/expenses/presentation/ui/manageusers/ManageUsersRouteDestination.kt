package com.obvedex.expenses.presentation.ui.manageusers

import androidx.compose.runtime.Composable
import app.manageusers.ui.ManageUsersRoute
import app.navigation.RouteDestination

/**
 * Composable route destination for Manage Users screen.
 */
class ManageUsersRouteDestination : RouteDestination() {
    /**
     * Renders ManageUsersRoute; this destination adds no state or arguments of its own.
     */
    @Composable
    override fun Content() {
        ManageUsersRoute()
    }
}
