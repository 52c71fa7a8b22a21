package bankaccount.picker

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.expense.BankAccount
import app.ui.theme.LocalDarkTheme
import app.theme.resolveSurfaceColors
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.SearchTopAppBar
import com.obvedex.expenses.presentation.ui.pickers.bankaccount.BankAccountPickerViewModel
import com.obvedex.payday.R

/**
 * Renders a vertical list of bank accounts, one [BankAccountRow] per account.
 *
 * @param modifier Optional modifier for styling
 * @param selectedName Bank account ID for selection highlighting
 * @param bankAccounts List of bank accounts to display
 * @param onBankAccountSelected Callback when a bank account row is clicked
 */
@Composable
internal fun BankAccountList(
    modifier: Modifier = Modifier,
    selectedName: String?,
    bankAccounts: List<BankAccount>,
    onBankAccountSelected: (BankAccount) -> Unit
) {
    // A plain Column composes every row at once; the caller supplies scrolling through the
    // modifier.
    Column(modifier = modifier) {
        // A row is checked only when its id equals selectedName, so a null or unknown value shows
        // no check at all.
        bankAccounts.forEach { bankAccount ->
            BankAccountRow(bankAccount, bankAccount.id == selectedName, onBankAccountSelected)
        }
    }
}

/**
 * State-driven entry point for the bank account picker screen.
 *
 * Subscribes to [bankAccountViewModel] StateFlow and renders one of three states based on AsyncState:
 * - [AsyncState.Loading] → [LoadingScreen]
 * - [AsyncState.Success] → [BankAccountList]
 * - anything else → [LoadFailureWidget]
 *
 * Handles user interaction:
 * - Back button click → returns to the previous screen
 * - Bank account row click → invokes [onBankAccountSelected] with the selected account's ID, then goes back
 *
 * @param selectedName Bank account ID for selection highlighting
 * @param bankAccountViewModel ViewModel providing bank account list state
 * @param onBankAccountSelected Callback when a bank account is selected
 */
@Composable
internal fun BankAccountPickerScreen(
    selectedName: String?,
    bankAccountViewModel: BankAccountPickerViewModel,
    onBankAccountSelected: (String) -> Unit
    ) {
    // Reading the collected state here makes the screen recompose on each emission.
    val bankAccounts = bankAccountViewModel.stateFlow.collectAsState()
    val scrollState = rememberScrollState()
    // rememberSaveable keeps the search bar's expanded state and query across configuration
    // changes.
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    val searchQuery = rememberSaveable { mutableStateOf("") }
    // The owner can be null, in which case the back actions below do nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current
    LaunchedEffect(Unit) {
        bankAccountViewModel.search(searchQuery.value.ifEmpty { null })
    }
    Scaffold(
        topBar = {
            SearchTopAppBar(
                title = stringResource(id = R.string.exp_company_bank_account_label),
                onBackPressed = {
                    dispatcher?.onBackPressedDispatcher?.onBackPressed()
                },
                isSearchActive = isExpanded.value,
                query = searchQuery.value,
                onFocusChanged = { isExpanded.value = it },
                onValueChanged = {
                    searchQuery.value = it
                    bankAccountViewModel.search(searchQuery.value)
                },
                placeholder = stringResource(id = R.string.exp_search_hint),
                // Elevate the bar only once the list has been scrolled
                elevation = if (scrollState.value != 0) AppBarDefaults.TopAppBarElevation else 0.dp
            )
        }
    ) { innerPadding ->
        when (val accountState = bankAccounts.value) {
            is AsyncState.Success -> {
                // Only the success branch scrolls, so the elevation check reflects this list's
                // position.
                BankAccountList(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                    selectedName = selectedName,
                    bankAccounts = accountState.value,
                    onBankAccountSelected = {
                        onBankAccountSelected(it.id)
                        dispatcher?.onBackPressedDispatcher?.onBackPressed()
                    },
                )
            }

            is AsyncState.Loading -> {
                // Loading fills the padded area, so the top bar stays visible.
                LoadingScreen(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                )
            }

            else -> {
                // Covers errors and any other non-success, non-loading state. Retry requests the
                // unfiltered list and ignores the current query.
                LoadFailureWidget(
                    modifier = Modifier.padding(innerPadding),
                    title = stringResource(id = R.string.exp_load_failed_accounts),
                    onRetry = {
                        bankAccountViewModel.search(null)
                    }
                )
            }
        }
    }
}

/**
 * Renders a single bank account row with selection state and click handling.
 *
 * Displays the account name as single-line text and, if [selected] is true, a trailing
 * checkmark icon. The entire row is clickable and invokes [onClick] with the account.
 *
 * Row layout uses Arrangement.SpaceBetween to space text on the leading side and icon on the
 * trailing side.
 *
 * @param name The bank account shown in the row
 * @param selected Whether the bank account row is visually highlighted/chosen by the user
 * @param onClick Callback invoked when user taps the bank account row
 */
@Composable
internal fun BankAccountRow(name: BankAccount, selected: Boolean, onClick: (BankAccount) -> Unit) {
    // The whole row width is the tap target, not just the text.
    Row(
        Modifier.clickable { onClick(name) }.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One line with an ellipsis stops long names from pushing the check icon off the row. The
        // 8dp end padding here plus the icon's 8dp start padding gives a 16dp gap.
        Text(
            text = name.name,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 8.dp,
                bottom = 16.dp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = resolveSurfaceColors().body
        )
        // Unselected rows have no icon, and the text stays at the start.
        if (selected) {
            // Selection tint differs between dark and light themes.
            val tintColor = if (LocalDarkTheme.current) {
                colorResource(R.color.brightsTurquoiseNormal)
            } else {
                colorResource(R.color.brightsBlueBlue)
            }
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = stringResource(R.string.exp_selected_content_description),
                modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                tint = tintColor
            )
        }
    }
}
