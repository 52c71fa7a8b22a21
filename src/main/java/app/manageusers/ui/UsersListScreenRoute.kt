/*
 * Shows the users-list screen with a Hilt-provided ManageUsersViewModel and forwards row clicks so
 * the graph can open user detail.
 */
package app.manageusers.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel

@Composable
internal fun UsersListScreenRoute(onUserClick: (String) -> Unit) {
    val viewModel = hiltViewModel<ManageUsersViewModel>()
    ManageUsersContent(viewModel = viewModel, onUserClick = onUserClick)
}
