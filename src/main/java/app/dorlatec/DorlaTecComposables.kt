/*
 * Holds the shared composable slots for the bank-account assignment screen and the body that
 * reacts to the load state. ScaffoldContent reads the AsyncState through three separate checks. On
 * success it lists the accounts, sends row toggles to the view model and the update button to the
 * presenter, hosts the action dialog, and overlays a loading dialog while an update is processing.
 * While loading it shows a full-size spinner. On error it shows a failure widget whose retry calls
 * the presenter's load.
 */
package app.dorlatec

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.async.AsyncState
import app.async.isSuccess
import app.ui.BackButton
import app.ui.DataScreen
import app.ui.LoadFailureWidget
import app.ui.showLoadingDialog
import app.ui.LoadingScreen
import app.ui.error.ActionDialogHost
import app.ui.error.ActionDialogState2
import com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel
import app.dorlatec.AssignBankAccountViewState
import com.obvedex.payday.R

internal object DorlaTecComposables {
    /**
     * Renders each snackbar's data with DataScreen; scaffoldLambda uses it as the snackbar slot of
     * its host.
     */
    internal val topBarLambda: @Composable() ((SnackbarData) -> Unit) = { data: SnackbarData ->
        DataScreen(data = data)
    }
    internal val titleLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.exp_assign_bank_accounts_title))
    }
    /**
     * Used as the top bar's navigation icon.
     */
    internal val contentLambda: @Composable() (() -> Unit) = {
        BackButton()
    }
    internal val scaffoldLambda: @Composable() ((SnackbarHostState) -> Unit) = {
        SnackbarHost(it, snackbar = topBarLambda)
    }
    internal val actionTitleLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.exp_assign_bank_accounts_action_title))
    }

    @Composable
    fun ScaffoldContent(
        contentPadding: PaddingValues,
        state: AsyncState<AssignBankAccountViewState>,
        viewModel: AssignBankAccountViewModel,
        presenter: AssignBankAccountState,
        dialogState: ActionDialogState2,
        listState: LazyListState,
    ) {
        if (state.isSuccess()) {
            // The cast holds because isSuccess was checked just above.
            val viewState = (state as AsyncState.Success<AssignBankAccountViewState>).value
            val bankAccounts = viewState.bankAccounts
            // Remembered per presenter, so the list gets the same callback across recompositions
            // until the presenter changes.
            val onUpdate = remember(presenter) { UpdateClickReference(presenter) }
            AccountList(
                modifier = Modifier.padding(contentPadding),
                listState = listState,
                accounts = bankAccounts,
                onToggle = ToggleAssignmentFunction(viewModel),
                onUpdate = onUpdate
            )
            ActionDialogHost(dialogState)
            // Drawn over the list for as long as the view state reports an update in progress.
            if (viewState.processing) showLoadingDialog(stringResource(R.string.exp_assign_update_accounts_updating_title))
        }

        if (state is AsyncState.Loading) LoadingScreen(Modifier.fillMaxSize().padding(contentPadding))

        if (state is AsyncState.Error) {
            val message = stringResource(R.string.exp_assign_bank_accounts_load_failed)
            val onRetry = remember(presenter) { LoadReference(presenter) }
            LoadFailureWidget(
                title = message,
                onRetry = onRetry
            )
        }
    }
}
