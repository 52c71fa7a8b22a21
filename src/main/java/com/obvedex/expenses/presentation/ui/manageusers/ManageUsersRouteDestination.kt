/*
 * Plugs the manage-users screen into navigation. Rendering this destination just calls
 * ManageUsersRoute, which holds no state here.
 */
package com.obvedex.expenses.presentation.ui.manageusers

import androidx.compose.runtime.Composable
import app.manageusers.ui.ManageUsersRoute
import navigation.ComposableDestination

/**
 * Composable route destination for Manage Users screen.
 */
class ManageUsersRouteDestination : ComposableDestination() {
    @Composable
    override fun Render() {
        ManageUsersRoute()
    }
}
