/*
 * Shows the users screen: a search top bar over two swipeable tabs of users, with pull-to-refresh,
 * a loading view and a retry widget driven by the view model's state. ManageUsersContent collects
 * the state flow, starts the first load and chooses the body from the employees AsyncState. On
 * success, each pager page passes one of the two user lists to UserList. UserList renders either a
 * lazy list or, for an empty result with a query, the search result view. Search text, refresh and
 * reload all go back through the view model, and the new state recomposes the screen.
 */
package app.manageusers.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel
import com.obvedex.payday.R
import app.async.AsyncState
import app.async.isSuccess
import app.expense.ExpenseEmployee
import app.ui.LoadingScreen
import app.ui.LoadFailureWidget
import app.ui.SearchTopAppBar
import app.ui.TabRow
import employeesearch.EmployeeSearchScreen.SearchScreen
import app.ui.shadow.isScrolled
import app.ui.shadow.shadowComposed

/**
 * Composable that renders the manage users screen.
 *
 * It shows the users in tabbed pages, delegates searching to the view model,
 * and reports selection through a callback.
 *
 * @param viewModel provides user data and search interactions.
 * @param onUserClick invoked when a user row is selected.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun ManageUsersContent(
    viewModel: com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel,
    onUserClick: (String) -> Unit
) {
    // Every new state emitted by stateFlow recomposes this function, so all views below read a
    // consistent snapshot of uiState.
    val uiState by viewModel.stateFlow.collectAsState()

    // The constant key makes loadUsers run once when the screen enters composition, not on each
    // recomposition; leaving and re-entering composition loads again.
    DisposableEffect(1) {
        viewModel.loadUsers()
        // The effect holds nothing that needs releasing, so the dispose block is empty.
        onDispose { }
    }

    Scaffold(
        topBar = {
            val owner = LocalOnBackPressedDispatcherOwner.current
            val backDispatcher = owner?.onBackPressedDispatcher
            var isSearchActive by remember { mutableStateOf(uiState.searchQuery.isNotEmpty()) }
            SearchTopAppBar(
                title = stringResource(R.string.users_title),
                query = uiState.searchQuery,
                onValueChanged = viewModel::search,
                onFocusChanged = { isSearchActive = it },
                onBackPressed = {
                    if (isSearchActive) {
                        // The first back press while searching clears the query and drops the
                        // search flag, so the next press reaches the dispatcher instead.
                        viewModel.search("")
                        isSearchActive = false
                    } else {
                        // When there is no dispatcher owner, backDispatcher is null and the press
                        // does nothing.
                        backDispatcher?.onBackPressed()
                    }
                },
                hasFocus = isSearchActive
            )
        }
    ) { contentPadding ->
        val users = uiState.employees

        if (users.isSuccess()) {
            // The cast relies on the isSuccess check above; the value holds the withAccess and
            // withoutAccess groups.
            val userGroups = (users as AsyncState.Success).value

            Column(modifier = Modifier.padding(contentPadding)) {
                // The page count is fixed at 2; at the pager below, page 0 shows withAccess and
                // page 1 shows withoutAccess.
                val pagerState = rememberPagerState(pageCount = { 2 })
                TabRow(
                    selectedIndex = pagerState.currentPage,
                    pagerState = pagerState,
                    tabs = AccessLabelComposables.accessLabelsLambda
                )
                // The refreshing flag comes from the view model, so the indicator stays visible
                // until the reload clears refreshing.
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = uiState.refreshing,
                    onRefresh = viewModel::loadUsers
                )
                // The refresh gesture wraps the whole pager, so pulling on either page calls
                // loadUsers. The indicator is declared after the pager, so it draws on top at the
                // center.
                Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                    HorizontalPager(state = pagerState) { page ->
                        UserList(
                            selectedUserId = uiState.appUserId,
                            users = if (page == 0) userGroups.withAccess else userGroups.withoutAccess,
                            searchQuery = uiState.searchQuery,
                            onClick = onUserClick
                        )
                    }
                    PullRefreshIndicator(
                        refreshing = uiState.refreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        }

        // Loading fills the padded content area; the success, loading and error checks are
        // independent ifs on the same value.
        if (users is AsyncState.Loading) LoadingScreen(modifier = Modifier.fillMaxSize().padding(contentPadding))

        // Retry calls the same loadUsers as the first load and pull-to-refresh.
        if (users is AsyncState.Error) {
            LoadFailureWidget(
                title = stringResource(R.string.load_failed_expense_users),
                onRetry = viewModel::loadUsers,
            )
        }
    }
}

/**
 * Each pager page calls this with the default listState, so each page remembers its own scroll
 * position while it stays composed.
 */
@Composable
private fun UserList(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    users: List<ExpenseEmployee>,
    selectedUserId: String,
    searchQuery: String,
    onClick: (String) -> Unit
) {
    // With no users, the "no results" view is only shown for an active search.
    if (users.isEmpty()) {
        // With an empty query, an empty list renders nothing at all.
        if (searchQuery.isNotEmpty()) {
            SearchScreen(searchQuery = searchQuery, modifier = Modifier.fillMaxSize())
        }
    } else {
        // The shadow flag comes from this list's own state, so it follows scrolling on the current
        // page.
        LazyColumn(
            modifier = modifier.shadowComposed(listState.isScrolled().value),
            state = listState
        ) {
            // userListLazyColumn adds the rows, marks the one matching selectedUserId and passes
            // onClick a user id string.
            userListLazyColumn(users, selectedUserId, onClick)
        }
    }
}
