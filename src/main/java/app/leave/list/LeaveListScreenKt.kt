/*
 * Builds the leave list screen: a pager of upcoming and previous leaves inside a scaffold with a
 * balance header and a request button. Each list's page state comes from its own view model, and
 * everything the callbacks need is gathered in one remembered LeaveListScreenState. Tapping a
 * leave opens the details activity with its id, and the button opens the leave request activity.
 * When either returns, any message shows as a snackbar and both lists reload with refresh. The
 * balance button swaps the bottom sheet's content to the balances screen.
 */
package app.leave.list

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.leave.model.Leave
import app.leave2.BalanceButton
import app.leave2.LeaveFloatingButton
import app.leave2.LeavePager
import app.leave2.LeaveScaffold
import app.leave2.rememberListPageState
import app.leaverequest.LeaveRequestContract
import app.ui.BooleanStateHolder
import app.ui.BottomSheetContent
import app.ui.LocalBottomSheetPicker
import com.obvedex.leaves.ui.list.PreviousLeaveListViewModel
import com.obvedex.leaves.ui.list.UpcomingLeaveListViewModel
import kotlinx.coroutines.launch
import leave.details.LeaveDetailsContract

@Composable
public fun LeaveListScreen(
  upcomingLeaveListViewModel: LeaveListViewModel = viewModel<UpcomingLeaveListViewModel>(),
  previousLeaveListViewModel: LeaveListViewModel = viewModel<PreviousLeaveListViewModel>(),
) {
  val scaffoldState = rememberScaffoldState()
  val fabState = remember { BooleanStateHolder() }
  val pagerState = rememberPagerState(pageCount = TabCountProvider.instance)
  val bottomSheetLayout = LocalBottomSheetPicker.current
  val coroutineScope = rememberCoroutineScope()
  val upcomingPageState = rememberListPageState(leaveListViewModel = upcomingLeaveListViewModel)
  val previousPageState = rememberListPageState(leaveListViewModel = previousLeaveListViewModel)
  // Rebuilt only when one of the listed keys changes, so the page states and sheet holder it keeps
  // are the ones read when it was last built.
  val state = remember(upcomingLeaveListViewModel, previousLeaveListViewModel, scaffoldState, fabState, pagerState, coroutineScope) {
    LeaveListScreenState(upcomingLeaveListPageState = upcomingPageState, previousLeaveListPageState = previousPageState, scaffoldState = scaffoldState, fabState = fabState, pagerState = pagerState, bottomSheetLayout = bottomSheetLayout, coroutineScope = coroutineScope)
  }
  // Reloads both lists with refresh only when the flag is true, and false does nothing. Both
  // launchers pass true, so every return refreshes both lists.
  val reloadLists: (Boolean) -> Unit = { refreshIfCached: Boolean ->
    if (refreshIfCached) {
      state.upcomingLeaveListPageState.leaveListState.load(refresh = true)
      state.previousLeaveListPageState.leaveListState.load(refresh = true)
    }
  }
  val leaveDetailsLauncher: ManagedActivityResultLauncher<String, String?> = rememberLauncherForActivityResult(contract = LeaveDetailsContract()) { result: String? ->
    if (result != null) {
      // showSnackbar suspends, so it runs in the screen's coroutine scope and not directly in the
      // result callback.
      state.coroutineScope.launch() {
        state.scaffoldState.snackbarHostState.showSnackbar(message = result)
      }
    }
    reloadLists(true)
  }
  val leaveRequestLauncher: ManagedActivityResultLauncher<String?, LeaveRequestContract.Result> = rememberLauncherForActivityResult(contract = LeaveRequestContract()) { result: LeaveRequestContract.Result ->
    val message = result.message
    if (message != null) {
      state.coroutineScope.launch() {
        state.scaffoldState.snackbarHostState.showSnackbar(message = message)
      }
    }
    reloadLists(true)
  }
  // Opens the details activity keyed by the tapped leave's id, with no launch options.
  val pageListener: (Leave) -> Unit = { leave: Leave ->
    leaveDetailsLauncher.launch(leave.id, null)
  }
  LeaveScaffold(scaffoldState = state.scaffoldState, fabState = state.fabState, header = @Composable {
    // Replaces the sheet's content with the balances screen, passing null as the first
    // BottomSheetContent argument.
    BalanceButton(onShowBalanceClicked = {
      state.bottomSheetLayout.onStateChanged(state = BottomSheetContent(null, content = ScreenComposables.`screenLambda`))
    })
  }, floatingActionButton = @Composable {
    // Starts the request activity with a null input and no options.
    LeaveFloatingButton(onClick = {
      leaveRequestLauncher.launch(null, null)
    })
  }, content = @Composable {
    LeavePager(modifier = Modifier.fillMaxSize(), upcomingPageState = state.upcomingLeaveListPageState, previousPageState = state.previousLeaveListPageState, pagerState = state.pagerState, onLeaveClick = pageListener)
  })
}
