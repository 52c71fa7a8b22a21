/*
 * Renders the expense submitter list screen. FenviRelScreen collects the actions' state flow and
 * chooses a loading, error, no-results or list body inside a Scaffold whose top bar is a search
 * field. Typing calls actions.search and retry calls actions.load, so every data change goes
 * through the actions. Rows report clicks with the submitter id, and SearchBar keeps its own
 * open/closed flag while the query lives in the state.
 */
package fenvirel

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.async.AsyncState
import app.async.getOrNull
import app.async.isSuccess
import app.profile.entry.rememberProfileViewModel
import app.ui.ImageTitleCard
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.SearchTopAppBar
import app.ui.avatarWithDisplayName
import app.ui.sheetBody
import app.ui.shadow.isScrolled
import app.ui.shadow.shadowComposed
import com.obvedex.payday.R

@Composable
fun FenviRelScreen(
  actions: FenviRelActions = rememberExpenseUserListState(),
  onSubmitterClicked: (String) -> Unit,
) {
  // Each new value from the flow recomposes the screen.
  val usersState by actions.usersState.collectAsState()

  Scaffold(
    scaffoldState = actions.scaffoldState,
    topBar = {
      SearchBar(
        searchQuery = usersState.getOrNull()?.searchQuery ?: "",
        onQueryChange = actions::search,
      )
    },
    snackbarHost = ExpenseUserListComponents.searchBarContent,
  ) { padding ->

    if (usersState.isSuccess()) {
      // The cast relies on the isSuccess check just above.
      val userData = (usersState as AsyncState.Success<ExpenseUserListViewState>).value
      // An active query with no matches shows the empty card. An empty list with no query still
      // goes to the LazyColumn and simply renders no rows.
      if (userData.searchQuery.isNotEmpty() && userData.items.isEmpty()) {
        LoadingPlaceholder(modifier = Modifier
          .fillMaxSize()
          .padding(padding))
      } else {
        // Obtained once here, outside the item lambdas, so every row's click handler shares the
        // same model.
        val model = rememberProfileViewModel()
        val isScrolling by actions.lazyListState.isScrolled()
        LazyColumn(
          modifier = Modifier.testTag("user-list").shadowComposed(isScrolling),
          state = actions.lazyListState,
          contentPadding = padding
        ) {
          // Keying by submitterId keeps row state attached to a submitter across list changes.
          // Duplicate ids in items make LazyColumn throw.
          items(
            count = userData.items.size,
            key = { userData.items[it].submitterId },
            contentType = { "submitter" }
          ) { index ->
            val submitter = userData.items[index]
            SubmitterRow(
              submitter = submitter,
              modifier = Modifier.clickable {
                // The profile model is given the id before the navigation callback runs.
                model.onDescriptionChanged(submitter.submitterId)
                onSubmitterClicked(submitter.submitterId)
              })
          }
        }
      }
    }

    // The state checks are separate ifs, so a state that matches none of them leaves the content
    // area blank.
    if (usersState is AsyncState.Loading) {
      LoadingScreen(modifier = Modifier
        .fillMaxSize()
        .padding(padding))
    }

    if (usersState is AsyncState.Error) {
      LoadFailureWidget(
        modifier = Modifier
          .fillMaxSize()
          .padding(padding),
        title = stringResource(R.string.la_load_failed_expense_users),
        onRetry = actions::load
      )
    }
  }
}


@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier) {
  ImageTitleCard(
    modifier = modifier,
    image = ExpenseUserListComponents.emptyIconContent,
    title = ExpenseUserListComponents.emptyTitleContent,
    subtitle = ExpenseUserListComponents.emptyMessageContent,
  )
}

@Composable
fun SubmitterRow(modifier: Modifier = Modifier, submitter: ExpenseSubmitter) {

  val maybeSubtitle = when {
    submitter.appUser -> stringResource(R.string.approvals_title)
    else -> null
  }

  sheetBody(
    modifier = modifier,
    primaryContent = {
      Text(
        if (submitter.appUser) {
          // App users have their name wrapped by the sub_format string. Everyone else shows the
          // bare display name.
          stringResource(R.string.sub_format, submitter.displayName)
        } else {
          submitter.displayName
        }
      )
    },
    avatar = {
      avatarWithDisplayName(displayName = submitter.displayName)
    },
    trailing = ExpenseUserListComponents.progressContent,
  )
}

@Composable
fun SearchBar(searchQuery: String, onQueryChange: (String) -> Unit) {
  // This is null when no dispatcher owner is provided; back with search closed then does nothing.
  val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
  val searchActive = remember { mutableStateOf(false) }
  val title = stringResource(R.string.claim_history_title)
  // Remembered per searchActive holder, so SearchTopAppBar receives a stable callback across
  // recompositions.
  val onSearchActiveChange = remember(searchActive) {
    { active: Boolean -> searchActive.value = active }
  }

  SearchTopAppBar(
    title,
    onQueryChange,
    onSearchActiveChange,
    {
      // Back closes an open search and clears the query before leaving the screen
      if (searchActive.value) {
        searchActive.value = false
        // In FenviRelScreen this runs actions.search(""), which reloads claims with an empty
        // query.
        onQueryChange("")
      } else {
        // With search closed, back is handed to the activity's dispatcher and leaves the screen.
        dispatcher?.onBackPressed()
      }
    },
    isSearchActive = searchActive.value,
    query = searchQuery,
  )
}
