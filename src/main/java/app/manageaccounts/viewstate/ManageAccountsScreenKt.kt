/*
 * Renders the screen for choosing which expense accounts are assigned to one account use, either
 * expenses or mileage, driven by ManageAccountsViewModel's state flow. ManageAccountsContent asks
 * the view model to load for that use and builds a ManageAccountsEffectHandler that exposes the
 * action dialog state and the save and back actions. It then collects the flow and shows a
 * loading, error or success layout. On success, AccountsScreen shows a class-type selector, a
 * show-selected-only switch and a lazy list of account rows, and their callbacks go back to the
 * view model through the Ref function objects. The top bar button saves when hasChanged is true
 * and otherwise goes back.
 */
package app.manageaccounts.viewstate

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import app.ui.shadow.isScrolled
import app.ui.shadow.shadowComposed
import app.expenses.accounts.AccountTypeLabels.accountTypeLabel
import ui.account.OptionSelector
import ui.account.accountRow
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
        viewModel.onAccountUseSelected(accountUse)
        // The true result is never read. Because remember is keyed only on viewModel, a new
        // accountUse passed with the same view model does not trigger another load.
        true
    }
    val context = LocalContext.current
    val dialogState = rememberActionDialogHostState()
    val coroutineScope = rememberCoroutineScope()
    // onSaved is not one of the keys, so a new onSaved lambda from a recomposing caller is only
    // picked up once context, viewModel, dialogState or coroutineScope changes.
    val effectsHandler = remember(context, viewModel, dialogState, coroutineScope) {
        ManageAccountsEffectHandler(context, viewModel, dialogState, coroutineScope, onSaved)
    }

    val stateMachineState by effectsHandler.viewModel.stateFlow.collectAsState()
    // hasChanged falls back to false whenever the state is not a success, for example while
    // loading or after an error.
    val hasChanged = stateMachineState.getOrNull()?.hasChanged ?: false

    BackHandler(hasChanged)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { ClassTypeTitle(accountUse) },
                navigationIcon = { CloseNavigationIcon() },
                actions = { TopAppBarActions(effectsHandler) }
            )
        }
    ) { contentPadding ->
        val value = stateMachineState
        if (value.isSuccess()) {
            // isSuccess() gives no smart cast, so the value is cast explicitly to reach the
            // success payload.
            val viewState = (value as AsyncState.Success<ManageExpenseAccountsState>).value
            AccountsScreen(
                modifier = Modifier.padding(contentPadding),
                accountType = viewState.accountClassType,
                showOnlySelected = viewState.showOnlySelected,
                accounts = viewState.filteredAccounts,
                selectedIds = viewState.selectedAccountIds,
                onSwitch = FilterByClassTypeRef(viewModel),
                onShowChecked = ShowCheckedAccountsRef(viewModel),
                onSelect = SwitchCheckStateRef(viewModel)
            )
            // While processing is true, the loading dialog is shown on top of the list, which
            // stays composed underneath it.
            if (viewState.processing) {
                showLoadingDialog(stringResource(R.string.exp_assign_update_accounts_updating_title))
            }
        }
        // Success, Loading and Error are checked with separate ifs rather than a when, so any
        // other state renders nothing except the dialog host.
        if (value is AsyncState.Loading) {
            LoadingScreen(modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
            )
        }
        if (value is AsyncState.Error) {
            // This when is used as an expression and must be exhaustive, so each new ExpenseType
            // needs its own failure message here.
            val errorRes = when (accountUse) {
                ExpenseType.Expenses -> R.string.load_failed_expense_accounts
                ExpenseType.Mileage -> R.string.load_failed_mileage_accounts
            }
            // Retry makes the same onAccountUseSelected call as the first load.
            LoadFailureWidget(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                title = stringResource(errorRes),
                onRetry = { viewModel.onAccountUseSelected(accountUse) }
            )
        }
        // The dialog host sits outside the state branches, so action dialogs can appear whether
        // the screen is loading, failed or loaded.
        ActionDialogHost(effectsHandler.actionDialogState)
    }
}

@Composable
private fun ClassTypeTitle(accountUse: ExpenseType) {
    // Any use other than Expenses gets the Mileage title.
    Text(text = if (accountUse == ExpenseType.Expenses) "Expenses" else "Mileage")
}

@Composable
private fun CloseNavigationIcon() {
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // Close goes through the back dispatcher, the same path as system back. If there is no
    // dispatcher owner, the click does nothing.
    IconButton(onClick = { dispatcherOwner?.onBackPressedDispatcher?.onBackPressed() }) {
        Icon(Icons.Default.Close, "Close")
    }
}

@Composable
private fun TopAppBarActions(effectsHandler: ManageAccountsEffectHandler) {
    // This collects the same flow on its own, so the button label changes with the state. When
    // hasChanged is true it shows Save and calls onSaveAccounts; otherwise it shows Done and calls
    // onBack.
    val stateMachineState by effectsHandler.viewModel.stateFlow.collectAsState()
    val hasChanged = stateMachineState.getOrNull()?.hasChanged ?: false
    TextButton(onClick = { if (hasChanged) effectsHandler.onSaveAccounts() else effectsHandler.onBack() }) {
        Text(text = if (hasChanged) "Save" else "Done")
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountsScreen(
    modifier: Modifier = Modifier,
    accountType: AccountType?,
    showOnlySelected: Boolean,
    accounts: List<ExpenseAccount>,
    selectedIds: List<String>,
    onSwitch: (AccountType?) -> Unit,
    onShowChecked: (Boolean) -> Unit,
    onSelect: (ExpenseAccount, Boolean) -> Unit
) {
    Column(modifier = modifier) {
        // The list state is created even when the list is empty, so the scroll position is kept
        // while the filters switch between empty and non-empty results.
        val state = rememberLazyListState()
        EmptyAccountsMessageHeader(accountType = accountType, onSwitch = onSwitch)
        SelectedAccountsToggle(showOnlySelected = showOnlySelected, onShowChecked = onShowChecked)
        if (accounts.isEmpty()) {
            EmptyAccountsMessage(accountType = accountType, showOnlySelected = showOnlySelected)
        } else {
            // isScrolled returns a state whose value switches the shadow modifier on the list.
            val hasShown = state.isScrolled()
            LazyColumn(
                modifier = Modifier.shadowComposed(hasShown.value),
                state = state,
                contentPadding = PaddingValues(vertical = 8.dp)
            ) {
                // Keying rows by account id lets animateItemPlacement move rows when filtering
                // changes the list, and LazyColumn needs these ids to be unique. contentType
                // yields "item-true" for checked rows and "item-false" for unchecked ones, so
                // composition reuse only pairs rows with the same checked state.
                items(
                    count = accounts.size,
                    key = { idx -> accounts[idx].id },
                    contentType = { idx -> "item-${selectedIds.contains(accounts[idx].id)}" }
                ) { idx ->
                    val account = accounts[idx]
                    // selectedIds is a List, so each contains call scans it from the start for
                    // every row.
                    val isChecked = selectedIds.contains(account.id)
                    // Every row except the last draws a divider. For example, with three accounts,
                    // indexes 0 and 1 get one and index 2 does not.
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
                        onCheckedChange = { onSelect(account, it) }
                    )
                }
            }
        }
    }
}

@Composable
fun EmptyAccountsMessage(accountType: AccountType?, showOnlySelected: Boolean) {
    // When accountType is null, the same text is used whatever showOnlySelected is.
    val message = if (accountType == null) {
        stringResource(R.string.empty_no_selected_accounts)
    } else {
        val messageRes = if (showOnlySelected) {
            R.string.empty_no_selected_accounts_for_type
        } else {
            R.string.empty_no_accounts_for_type
        }
        // accountTypeLabel needs Resources to build the label that fills the placeholder in the
        // chosen format string.
        val resources = LocalContext.current.resources
        stringResource(messageRes, accountTypeLabel(resources, accountType))
    }
    Text(
        text = message,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun SelectedAccountsToggle(modifier: Modifier = Modifier, showOnlySelected: Boolean, onShowChecked: (Boolean) -> Unit) {
    // Keying on both values means the lambda always sends the inverse of the current setting. A
    // click while showOnlySelected is false sends true.
    val onClick = remember(onShowChecked, showOnlySelected) {
        { onShowChecked(!showOnlySelected) }
    }
    // The whole row acts as the switch for accessibility services.
    val switchSemantics = remember<SemanticsPropertyReceiver.() -> Unit>(showOnlySelected) {
        { toggleableState = if (showOnlySelected) ToggleableState.On else ToggleableState.Off }
    }
    // The caller's modifier is chained after the padding, so it applies inside the padded,
    // clickable area rather than around it.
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
        // The Switch still handles direct touches and passes its new value to onShowChecked. Its
        // cleared semantics stop it from being announced separately from the row.
        Switch(
            checked = showOnlySelected,
            onCheckedChange = onShowChecked,
            modifier = Modifier.clearAndSetSemantics { }
        )
    }
}

/** An account's row: the given [accountRow], its bottom line drawn when [showDivider]. */
@Composable
private fun AccountItem(
    modifier: Modifier,
    showDivider: Boolean,
    account: ExpenseAccount,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) = accountRow(modifier, showDivider, account, isChecked, onCheckedChange)

/** The class-type filter above the list: the given [OptionSelector]. */
@Composable
private fun EmptyAccountsMessageHeader(accountType: AccountType?, onSwitch: (AccountType?) -> Unit) =
    OptionSelector(selected = accountType, onSelectionChanged = onSwitch)
