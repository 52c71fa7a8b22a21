/*
 * Shows one employee's details. It starts a load on first composition, collects the view model's
 * state flow, and draws a success, loading or error branch inside a Scaffold wrapped by
 * BottomSheetPicker. On success it shows a role row, which opens AssignRoleScreen in a bottom
 * sheet only for users allowed to manage roles, and an accounts row that is hidden for
 * UserRole.None. After a role is assigned, the new role id is reported to the caller and the
 * details are loaded again.
 */
package app.expenses.userdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.async.getOrNull
import app.async.onError
import app.async.onLoading
import app.async.onSuccess
import app.expense.UserRole
import app.expense.role.AssignRoleScreen
import app.ui.BottomSheetContent
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.LocalBottomSheetPicker
import app.ui.BottomSheetPicker
import app.ui.effects.conditional
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.ui.header.TitleSubtitle
import com.obvedex.expenses.presentation.ui.userdetails.UserDetailsViewModel
import com.obvedex.payday.R

@Composable
internal fun UserDetailsScreen(
    viewModel: UserDetailsViewModel = hiltViewModel(),
    onDorlaTecClick: (userId: String) -> Unit,
    onRoleUpdated: (roleId: String?) -> Unit
) {
    // Passed into AssignRoleScreen, so the dialogs it raises are drawn by the ActionDialogHost at
    // the end of this Scaffold.
    val actionDialogHostState = rememberActionDialogHostState()
    // The title reads this through getOrNull, so it is empty until a load succeeds.
    val uiState by viewModel.stateFlow.collectAsState()

    // With a constant key the load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        viewModel.load()
    }

    BottomSheetPicker {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            uiState.getOrNull()?.employee?.fullName ?: "",
                            overflow = TextOverflow.Ellipsis
                        )
                    },
                    navigationIcon = UserDetailsComposables.previewContent
                )
            }
        ) { scaffoldPadding ->

            val bottomSheetPicker = LocalBottomSheetPicker.current

            uiState.onSuccess { state ->
                val user = state.employee

                Column(
                    modifier = Modifier.fillMaxSize().padding(scaffoldPadding)
                ) {
                    TitleSubtitle(
                        modifier = Modifier.conditional(state.isUserCanManageRoles) {
                            clickable {
                                // The sheet is built only when the row is clicked.
                                val sheet = BottomSheetContent(null) {
                                    AssignRoleScreen(
                                        actionDialogState = actionDialogHostState
                                    ) { roleId ->
                                        bottomSheetPicker.onRetry {
                                            // The caller receives the role id, which may be null,
                                            // before the reload fetches the updated role for the
                                            // subtitle.
                                            onRoleUpdated(roleId)
                                            viewModel.load()
                                        }
                                    }
                                }
                                bottomSheetPicker.onStateChanged(sheet)
                            }
                        },
                        title = stringResource(R.string.exp_user_details_role_title),
                        subtitle = user.role.name,
                        showIcon = state.isUserCanManageRoles
                    )
                    Divider(modifier = Modifier.padding(start = 16.dp))

                    // The divider sits inside this check, so no extra divider is drawn when the
                    // accounts row is hidden.
                    if (user.role != UserRole.None) {
                        TitleSubtitle(
                            modifier = Modifier.clickable {
                                // Passes the view model's userId, not a field of the loaded
                                // employee.
                                onDorlaTecClick(viewModel.userId)
                            },
                            title = stringResource(R.string.exp_user_details_accounts_title),
                            subtitle = stringResource(
                                R.string.exp_user_details_accounts_subtitle,
                                user.totalBankAccounts
                            )
                        )
                        Divider(modifier = Modifier.padding(start = 16.dp))
                    }
                }
            }

            uiState.onLoading {
                // Uses the scaffold padding, as the success column does.
                LoadingScreen(modifier = Modifier.fillMaxSize().padding(scaffoldPadding))
            }

            uiState.onError {
                // Retry calls the same load used on first composition.
                LoadFailureWidget(
                    title = stringResource(R.string.exp_user_details_load_failed),
                    onRetry = viewModel::load
                )
            }

            // Composed outside the state branches, so dialogs can still show whatever the load
            // state is.
            ActionDialogHost(
                hostState = actionDialogHostState
            )
        }
    }
}
