package app.manageaccounts.viewstate

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.getOrNull
import app.async.isSuccess
import app.expense.AccountType
import app.expense.ExpenseAccount
import app.expense.ExpenseType
import app.ui.BackHandler
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.ui.showLoadingDialog
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel
import com.obvedex.payday.R

@Composable
fun ManageAccountsContent(
    accountUse: ExpenseType,
    viewModel: ManageAccountsViewModel,
    onSaved: () -> Unit
) {
    // Tells the view model which account use to load, once per view model instance.
    remember(viewModel) {
        // The returned true is discarded. A new accountUse with the same view model does not
        // select again.
        viewModel.onAccountUseSelected(accountUse)
        true
    }
    val context = LocalContext.current
    val dialogState = rememberActionDialogHostState()
    val coroutineScope = rememberCoroutineScope()
    // onSaved is not a key, so the handler keeps the onSaved from when it was built until one of
    // the four keys changes.
    val effectsHandler = remember(context, viewModel, dialogState, coroutineScope) {
        ManageAccountsEffectHandler(context, viewModel, dialogState, coroutineScope, onSaved)
    }

    val stateMachineState by effectsHandler.viewModel.stateFlow.collectAsState()
    // This is false whenever the state holds no data, so loading and failure never count as
    // unsaved changes.
    val hasChanged = stateMachineState.getOrNull()?.hasChanged ?: false

    BackHandler(hasChanged)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { AccountsTitleLambda(accountUse) },
                navigationIcon = ManageAccountsComposables.manageAccountsContent,
                actions = { TopAppBarActions(effectsHandler) }
            )
        }
    ) { contentPadding ->
        val value = stateMachineState
        if (value.isSuccess()) {
            val viewState = (value as AsyncState.Success<ManageExpenseAccountsState>).value
            AccountsScreen(
                modifier = Modifier.padding(contentPadding),
                selectedClassType = viewState.accountClassType,
                showCheckedOnly = viewState.showOnlySelected,
                accounts = viewState.filteredAccounts,
                checkedIds = viewState.selectedAccountIds,
                onClassTypeSelected = FilterByClassTypeRef(viewModel),
                onShowCheckedChange = ShowCheckedAccountsRef(viewModel),
                onCheckChange = SwitchCheckStateRef(viewModel)
            )
            // The overlay is composed after the list, so it draws over it while an update is
            // running.
            if (viewState.processing) {
                showLoadingDialog(stringResource(R.string.exp_assign_update_accounts_updating_title))
            }
        }
        // Success, Loading and Failure are checked separately. Only the branch matching the
        // current state renders.
        if (value is AsyncState.Loading) {
            LoadingScreen(modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
            )
        }
        if (value is AsyncState.Error) {
            // This when is exhaustive over ExpenseType, so adding a type requires a matching
            // failure message here.
            val errorRes = when (accountUse) {
                ExpenseType.Expenses -> R.string.load_failed_expense_accounts
                ExpenseType.Mileage -> R.string.load_failed_mileage_accounts
            }
            LoadFailureWidget(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                title = stringResource(errorRes),
                onRetry = { viewModel.onAccountUseSelected(accountUse) }
            )
        }
        // The dialog sits outside the state branches so a confirmation can show in any load state.
        ActionDialogHost(effectsHandler.actionDialogState)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountsScreen(
    modifier: Modifier = Modifier,
    selectedClassType: AccountType?,
    showCheckedOnly: Boolean,
    accounts: List<ExpenseAccount>,
    checkedIds: List<String>,
    onClassTypeSelected: (AccountType?) -> Unit,
    onShowCheckedChange: (Boolean) -> Unit,
    onCheckChange: (ExpenseAccount, Boolean) -> Unit
) {
    Column(modifier = modifier) {
        val state = rememberLazyListState()
        SelectedAccountsToggle(showOnlySelected = showCheckedOnly, onShowChecked = onShowCheckedChange)
        if (accounts.isEmpty()) {
            EmptyAccountsMessage(accountType = selectedClassType, showOnlySelected = showCheckedOnly)
        } else {
            LazyColumn(
                state = state,
                contentPadding = PaddingValues(vertical = 8.dp)
            ) {
                items(
                    count = accounts.size,
                    key = { idx -> accounts[idx].id },
                    contentType = { idx -> "item-${checkedIds.contains(accounts[idx].id)}" }
                ) { idx ->
                    val account = accounts[idx]
                    // contains on a List scans it, so each row costs time linear in checkedIds.
                    val isChecked = checkedIds.contains(account.id)
                    // The last row has no divider. With 3 accounts, only idx 0 and 1 get one.
                    val showDivider = accounts.lastIndex != idx
                    AccountItem(
                        modifier = Modifier.animateItemPlacement(
                            spring(
                                stiffness = Spring.StiffnessMediumLow,
                                visibilityThreshold = IntOffset.VisibilityThreshold
                            )
                        ),
                        showDivider = showDivider,
                        account = account,
                        isChecked = isChecked,
                        onCheckedChange = { onCheckChange(account, it) }
                    )
                }
            }
        }
    }
}

@Composable
fun EmptyAccountsMessage(accountType: AccountType?, showOnlySelected: Boolean) {
    // Without an account type the generic message shows, whatever showOnlySelected is.
    val message = if (accountType == null) {
        stringResource(R.string.empty_no_selected_accounts)
    } else {
        val messageRes = if (showOnlySelected) {
            R.string.empty_no_selected_accounts_for_type
        } else {
            R.string.empty_no_accounts_for_type
        }
        stringResource(messageRes, accountType.name.lowercase())
    }
    Text(
        text = message,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun SelectedAccountsToggle(modifier: Modifier = Modifier, showOnlySelected: Boolean, onShowChecked: (Boolean) -> Unit) {
    // The lambda flips the current value and is rebuilt only when the value or callback changes.
    val onClick = remember(onShowChecked, showOnlySelected) {
        { onShowChecked(!showOnlySelected) }
    }
    // The whole row acts as the switch for accessibility services.
    val switchSemantics = remember<SemanticsPropertyReceiver.() -> Unit>(showOnlySelected) {
        { toggleableState = if (showOnlySelected) ToggleableState.On else ToggleableState.Off }
    }
    // clickable comes before padding so the padded area also takes taps. The caller's modifier is
    // applied inside the padding.
    Row(
        modifier = Modifier
            .clickable(role = Role.Switch, onClick = onClick)
            .semantics(mergeDescendants = true, properties = switchSemantics)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.show_selected_accounts_only_label),
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.subtitle2
        )
        // The switch's own semantics are cleared so screen readers see one switch, the row. A
        // direct tap still reports the new value through onShowChecked.
        Switch(
            checked = showOnlySelected,
            onCheckedChange = onShowChecked,
            modifier = Modifier.clearAndSetSemantics { }
        )
    }
}

/** An account's row: its name and code, checked when the account is in use. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AccountItem(
    modifier: Modifier,
    showDivider: Boolean,
    account: ExpenseAccount,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(modifier = modifier) {
        ListItem(
            modifier = Modifier.toggleable(value = isChecked, role = Role.Checkbox, onValueChange = onCheckedChange),
            text = { Text(account.name) },
            secondaryText = { Text(account.code) },
            trailing = { Checkbox(checked = isChecked, onCheckedChange = null) }
        )
        if (showDivider) Divider(modifier = Modifier.padding(start = 16.dp))
    }
}
