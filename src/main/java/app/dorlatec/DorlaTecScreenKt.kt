/*
 * Builds the screen where a user switches bank accounts on or off and then saves the selection.
 * DorlaTecScreen collects the view model's state and builds a presenter from the context, view
 * model, dialog host and coroutine scope, then hands all of them to the scaffold. The top bar's
 * check action and the list footer both call the presenter's update, while row toggles go straight
 * to the view model. AccountList renders one row per account followed by a footer row.
 */
package app.dorlatec

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.async.getOrDefault
import app.async.map
import app.ui.BackHandler
import app.ui.XuiTopAppBar
import app.ui.error.rememberActionDialogHostState
import app.ui.shadow.isScrolled
import com.obvedex.expenses.domain.models.EmployeeBankAccount
import com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun DorlaTecScreen(
    viewModel: AssignBankAccountViewModel = hiltViewModel(),
    onUpdated: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    val listState = rememberLazyListState()
    val dialogState = rememberActionDialogHostState()
    // Remembered once and calling the latest onUpdated, so the presenter receives one stable
    // callback instead of a new lambda on each recomposition.
    val currentOnUpdated by rememberUpdatedState(onUpdated)
    val onResult: (AssignBankAccountEvent) -> Unit = remember {
        { event -> if (event == AssignBankAccountEvent.UpdateSucceed) currentOnUpdated() }
    }
    val context: Context = LocalContext.current
    val scope: CoroutineScope = rememberCoroutineScope()
    // Rebuilt only when one of these four keys changes; onResult is remembered without keys, so it
    // is left out of them.
    val presenter: AssignBankAccountState = remember(context, viewModel, dialogState, scope) {
        AssignBankAccountState(context, viewModel, dialogState, scope, onResult)
    }
    val state by viewModel.stateFlow.collectAsState()

    // Reads hasChanged from the loaded view state and uses false when getOrDefault finds no value;
    // BackHandler decides what the flag does.
    BackHandler(state.map(AccountsStateSelector).getOrDefault(false))

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            XuiTopAppBar(
                title = DorlaTecComposables.titleLambda,
                modifier = Modifier.statusBarsPadding(),
                elevation = if (listState.isScrolled().value) AppBarDefaults.TopAppBarElevation else 0.dp,
                navigationIcon = DorlaTecComposables.contentLambda,
                actions = { TopBarContent(presenter) }
            )
        },
        snackbarHost = DorlaTecComposables.scaffoldLambda,
        content = { contentPadding ->
            DorlaTecComposables.ScaffoldContent(
                contentPadding,
                state,
                viewModel,
                presenter,
                dialogState,
                listState
            )
        }
    )
}

/**
 * Row clicks and switch changes both report the account id with its assignment flipped, so tapping
 * anywhere on a row toggles it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccountList(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    accounts: List<EmployeeBankAccount>,
    onToggle: (String, Boolean) -> Unit,
    onUpdate: () -> Unit
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
        verticalArrangement = remember { EndArrangement }
    ) {
        items(
            count = accounts.size,
            key = BankAccountAt(accounts)
        ) { index ->
            val account = accounts[index]
            ListItem(
                modifier = Modifier.clickable(onClick = ToggleAccountAction(onToggle, account)),
                text = { AccountLabelContent(account) },
                trailing = { AccountRowContent(account, onToggle) }
            )
        }

        item(key = "footer") {
            FooterContent(onUpdate)
        }
    }
}
