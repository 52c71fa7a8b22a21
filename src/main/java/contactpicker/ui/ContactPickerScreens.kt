/*
 * Builds a searchable contact picker: the screen collects the view model's state, shows a search
 * top bar and renders a paged contact list below it. Typing in the bar updates the view model's
 * query through SearchQueryChangedHandler. The current query then feeds back into the bar's text
 * and into the list. Choosing a contact reports its id and name to onContactSelected. The add-new
 * row reports an empty id with the typed query as the name. One LazyListState is shared by the
 * list and the screen, so the list's scroll position sets the bar's elevation.
 */
package contactpicker.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.refresh.addItems
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.SearchTopAppBar
import com.obvedex.expenses.presentation.ui.pickers.contact.ContactListViewModel
import com.obvedex.payday.R
import app.expense.Recipient.Contact

@Composable
fun ContactPickerScreen(viewModel: ContactListViewModel, onContactSelected: (String, String) -> Unit) {
    // collectAsState recomposes the screen whenever the view model emits a new state, keeping
    // query and data current.
    val state = viewModel.stateFlow.collectAsState()
    // Created here rather than inside the list so the top bar can read the same scroll position.
    val listState = rememberLazyListState()
    // Drives the top bar elevation from the list's scroll position.
    val isScrolled = listState.canScrollBackward
    // Back from the search bar goes to the nearest dispatcher owner; with no owner the press does
    // nothing.
    val searchBackPress = BackPressHandler(LocalOnBackPressedDispatcherOwner.current)
    Scaffold(topBar = {
        SearchTopAppBar(title = stringResource(R.string.exp_contact_picker_title),
            onValueChanged = SearchQueryChangedHandler(viewModel),
            onFocusChanged = IgnoreBooleanLambda,
            onBackPressed = searchBackPress,
            elevation = if (isScrolled) AppBarDefaults.TopAppBarElevation else 0.dp,
            placeholder = stringResource(R.string.exp_contact_search_hint),
            query = state.value.searchQuery ?: "")
    }) { paddingValues ->
        val stateValue = state.value
        // Called on each recomposition, so the paging items come from whatever data flow the
        // current state holds.
        val contacts = stateValue.data.collectAsLazyPagingItems()
        ContactListContent(modifier = Modifier.padding(paddingValues),
            contacts = contacts,
            searchQuery = stateValue.searchQuery,
            scrollState = listState,
            onContactSelected = onContactSelected)
    }
}

@Composable
fun AddNewItemRow(label: String, onClick: (String) -> Unit) {
    // remember keyed on onClick and label rebuilds the click lambda only when either changes, so
    // typing "Bo" then "Bob" yields a lambda that passes "Bob".
    Row(
        modifier = Modifier.clickable(onClick = remember(onClick, label) { { onClick(label) } }).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(imageVector = Icons.Filled.Add,
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
            tint = MaterialTheme.colors.primary)
        // The label is inserted as the format argument of the add-new string resource.
        Text(text = stringResource(R.string.exp_add_new_item, label),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.body1)
    }
}

// This version's contact carries its name alone.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContactItem(item: Contact, onClick: () -> Unit) {
    ListItem(modifier = Modifier.clickable(onClick = onClick)) {
        Text(text = item.name)
    }
}

@Composable
fun ContactListContent(
    modifier: Modifier = Modifier,
    contacts: LazyPagingItems<Contact>,
    searchQuery: String?,
    scrollState: LazyListState,
    onContactSelected: (String, String) -> Unit
) {
    LazyColumn(modifier = modifier, state = scrollState) {
        // The row shows for any non-null, non-empty query, including one made only of spaces.
        if (!searchQuery.isNullOrEmpty()) {
            // A fixed key keeps this row's identity stable while the query text changes.
            item(key = "add-new") {
                // An empty string goes as the id and the typed query as the name.
                AddNewItemRow(searchQuery) { name -> onContactSelected("", name) }
            }
        }
        // Rows are keyed by contact.id.id, and null placeholders render nothing.
        addItems(contacts, key = { it.id.id }, content = { contact ->
            if (contact != null) ContactItem(contact) { onContactSelected(contact.id.id, contact.name) }
        })
        // Footer states while further pages load or fail.
        if (contacts.loadState.append is LoadState.Loading) {
            item {
                LoadingScreen()
            }
        }
        if (contacts.loadState.append is LoadState.Error) {
            item {
                LoadFailureWidget(title = stringResource(R.string.exp_load_failed_contacts), onRetry = contacts::retry)
            }
        }
        // Whole-list states when nothing has been loaded yet.
        if (contacts.itemCount == 0 && contacts.loadState.refresh is LoadState.Loading) {
            // Full-list spinner, shown only while the first load runs with no items yet.
            item { LoadingScreen() }
        }
        if (contacts.itemCount == 0 && contacts.loadState.refresh is LoadState.Error) {
            // A failed first load with no items shows a retry widget in place of the list.
            item {
                LoadFailureWidget(title = stringResource(R.string.exp_load_failed_contacts), onRetry = contacts::retry)
            }
        }
    }
}
