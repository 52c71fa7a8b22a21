package app.dorlatec

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.async.AsyncState
import app.async.isSuccess
import app.ui.LoadFailureWidget
import app.ui.LoadingDialog
import app.ui.LoadingScreen
import app.ui.error.ActionDialogHost
import app.ui.error.ActionDialogHostState
import com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel
import app.dorlatec.AssignBankAccountViewState
import com.obvedex.payday.R

/**
 * Scaffold body, chosen by the async load state of the accounts.
 */
internal object DorlaTecComposables {
    @Composable
    fun ScaffoldContent(
        contentPadding: PaddingValues,
        state: AsyncState<AssignBankAccountViewState>,
        viewModel: AssignBankAccountViewModel,
        presenter: AssignBankAccountState,
        dialogState: ActionDialogHostState,
        listState: LazyListState,
    ) {
        // The cast holds only because isSuccess() is true just for AsyncState.Success.
        if (state.isSuccess()) {
            val viewState = (state as AsyncState.Success<AssignBankAccountViewState>).value
            val bankAccounts = viewState.bankAccounts
            val onUpdate = remember(presenter) { UpdateClickReference(presenter) }
            AccountList(
                modifier = Modifier.padding(contentPadding),
                listState = listState,
                accounts = bankAccounts,
                onToggle = ToggleAssignmentFunction(viewModel),
                onUpdate = onUpdate
            )
            // Action dialogs are hosted only after the accounts have loaded.
            ActionDialogHost(dialogState)
            // A blocking dialog covers the list while an update is in progress.
            if (viewState.processing) LoadingDialog(stringResource(R.string.exp_assign_update_accounts_updating_title))
        }

        // While loading, a spinner fills the content area below the top bar.
        if (state is AsyncState.Loading) LoadingScreen(Modifier.fillMaxSize().padding(contentPadding))

        // On a load error, retry calls load on the same presenter.
        if (state is AsyncState.Error) {
            val message = stringResource(R.string.exp_assign_bank_accounts_load_failed)
            val onRetry = remember(presenter) { LoadReference(presenter) }
            LoadFailureWidget(
                message = message,
                onRetry = onRetry
            )
        }
    }
}
