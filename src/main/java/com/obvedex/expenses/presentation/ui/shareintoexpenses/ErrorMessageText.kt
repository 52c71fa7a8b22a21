/*
 * Shows one line of text for the screen's error. The string resource is chosen from the error type
 * held in the given ErrorState.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R
import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewState.ErrorState
import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewState.ErrorState.ErrorType

@Composable
internal fun ErrorMessageText(uiError: ErrorState) {
    Text(
        text = when (val error = uiError.errorType) {
            ErrorType.NoFileError -> stringResource(id = R.string.x4e_xui_general_error_title)
            ErrorType.UnsupportedFileError -> stringResource(id = R.string.not_authenticated_error)
            ErrorType.NoOrganisationError -> stringResource(id = R.string.no_org_selected_error)
            ErrorType.GenericError -> stringResource(id = R.string.file_too_big_error)
            is ErrorType.PermissionsIssue -> {
                // Only this case takes format arguments: the organisation name and then the
                // subscriber name.
                stringResource(id = R.string.no_permission_contact_support, error.orgName, error.subscriberName)
            }
        }
    )
}
