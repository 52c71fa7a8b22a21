/*
 * Builds the timesheet list screen. A screen state holder is created, along with a paged flow of
 * timesheets cached in the view model's scope and a channel that receives results from the details
 * screen. The root Scaffold holds a create button as its fab and passes the paged items down
 * through TimesheetListScaffold to a collapsing toolbar and a refreshable list body. Results from
 * the details screen and creation callbacks both mark pay periods as needing a refresh and reload
 * the paged items, which keeps the list and the pay period picker in step. The fab state is
 * provided through LocalFabState and switched by ControlFabStateOnToolbarScrollEffect as the
 * toolbar offset moves.
 */
package app.timesheets

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import timesheets.domain.TimesheetEvent
import com.obvedex.payday.R
import com.obvedex.payroll.TimesheetDetailsKey
import com.obvedex.timesheets.ui.list.CreateTimesheetViewModel
import com.obvedex.timesheets.ui.list.TimesheetListViewModel
import com.obvedex.timesheets.ui.pickers.garmelin.PayPeriodsViewModel
import dev.enro.core.compose.registerForNavigationResult
import app.ui.BooleanStateHolder
import app.ui.FabButton.LocalFabState
import app.ui.ImageTitleCard
import app.ui.LoadFailureWidget
import app.ui.LocalBottomSheetPicker
import app.ui.SectionHeader
import app.ui.error.ActionDialogHost
import app.ui.TextButton
import app.refresh.LazyRefreshList
import app.timesheets.ui.CreateTimesheetButton
import app.timesheets.ui.TimesheetList
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.ui.error.rememberActionDialogHostState
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import app.ui.shadow.shadowComposed
import app.timesheets.options.TimesheetRecordingOptionsContract
import app.domain.model.Timesheet
import app.timesheet.ui.Provider as AppReviewEntryPoint

/**
 * Sets the fab state from the direction the toolbar moves, comparing each new absolute offset with
 * the one seen before it.
 */
@Composable
fun ControlFabStateOnToolbarScrollEffect(toolbarScaffoldState: CollapsingToolbarScaffoldState) {
  val fabState = LocalFabState.current
  // Keyed on the toolbar state, so a new state restarts the collection and resets the remembered
  // offset to 0.
  LaunchedEffect(toolbarScaffoldState) {
    // Starts at 0, the offset of a fully shown toolbar, so an initial emission of 0 changes
    // nothing.
    var previousOffset = 0
    snapshotFlow { abs(toolbarScaffoldState.offsetY) }.distinctUntilChanged().collect { offset ->
      // A shrinking offset means the toolbar is coming back into view.
      if (previousOffset != offset) {
        // With offsets 0 then 40, the fab state is set to false as the toolbar hides. With 40 then
        // 10, it is set back to true.
        fabState.setState(offset < previousOffset)
      }
      previousOffset = offset
    }
  }
}

@Composable
fun TimesheetListRoutedContent(
  viewModel: TimesheetListViewModel = viewModel(),
  payPeriodsViewModel: PayPeriodsViewModel = viewModel(),
  showActionButton: Boolean = false,
) {
  val scaffoldState = rememberScaffoldState()
  val listState = rememberLazyListState()
  val actionDialogHostState = rememberActionDialogHostState()
  val fabState = BooleanStateHolder()
  val coroutineScope = rememberCoroutineScope()
  val uiEnvironment = LocalBottomSheetPicker.current
  val context = LocalContext.current
  val createTimesheetViewModel: CreateTimesheetViewModel = viewModel()
  val entryPointContext = LocalContext.current
  // Has no keys, so the entry point is looked up once for as long as this composable stays in the
  // composition.
  val appReviewEntryPoint = remember {
    EntryPoints.get(entryPointContext, AppReviewEntryPoint::class.java)
  }
  // The fab state is not a key: the holder created on first composition is kept.
  val state = remember(
    viewModel, scaffoldState, listState, coroutineScope, actionDialogHostState, uiEnvironment, context,
    createTimesheetViewModel, appReviewEntryPoint,
  ) {
    // showActionButton is passed in but is not one of the keys, so the holder keeps the value it
    // was created with until some key changes.
    TimesheetListScreenState(
      scaffoldState, listState, fabState, uiEnvironment, coroutineScope, viewModel, showActionButton,
      context, actionDialogHostState, createTimesheetViewModel, appReviewEntryPoint,
    )
  }
  val timesheetsInteractor = viewModel.timesheetUseCases
  // Loads 50 items first and then 10 per page, fetching more once the list is within 10 items of
  // the end. The factory is called again for each new paging source, for example after a refresh.
  // cachedIn keeps loaded pages in the view model's scope, so they outlive recompositions of this
  // screen.
  val pager = remember(viewModel) {
    Pager(
      config = PagingConfig(pageSize = 10, prefetchDistance = 10, initialLoadSize = 50),
      pagingSourceFactory = { timesheetsInteractor() },
    ).flow.cachedIn(viewModel.viewModelScope)
  }
  val pagingItems = pager.collectAsLazyPagingItems()
  // derivedStateOf makes readers recompose only when the list switches between empty and
  // non-empty, not on every change in count.
  val hasTimesheets by remember { derivedStateOf { pagingItems.itemCount > 0 } }
  // Every result marks pay periods for refresh and reloads the list. Deleted and Submitted also
  // show a snackbar.
  val detailsResultChannel = registerForNavigationResult<TimesheetEvent> { timesheetDetailsResult ->
    payPeriodsViewModel.setNeedsRefresh(true)
    when (timesheetDetailsResult) {
      TimesheetEvent.Deleted -> {
        pagingItems.refresh()
        val message = state.context.getString(R.string.ts_success_delete_timesheet_message)
        state.coroutineScope.launch { state.scaffoldState.snackbarHostState.showSnackbar(message) }
      }
      TimesheetEvent.Submitted -> {
        pagingItems.refresh()
        val message = state.context.getString(R.string.ts_success_submit_timesheet_message)
        state.coroutineScope.launch { state.scaffoldState.snackbarHostState.showSnackbar(message) }
        // launch does not suspend here, so the review request starts while the snackbar is still
        // showing.
        state.appReviewEntryPoint.getRoute().requestReview(state.context)
      }
      else -> pagingItems.refresh()
    }
  }
  val onTimesheetClick: (String) -> Unit = { timesheetId ->
    detailsResultChannel.open(TimesheetDetailsKey(timesheetId, false))
  }
  // The result of the options screen is ignored, so nothing on this screen changes when it
  // returns.
  val launcher = rememberLauncherForActivityResult(TimesheetRecordingOptionsContract()) {}
  // The holder provided here is the one that ControlFabStateOnToolbarScrollEffect reads and sets
  // further down.
  CompositionLocalProvider(LocalFabState provides state.fabState) {
    Scaffold(
      scaffoldState = state.scaffoldState,
      snackbarHost = { SnackbarHost(it) },
      floatingActionButton = {
        CreateTimesheetButton(
          model = state.createTimesheetViewModel,
          pageListener = state.bottomSheetLayout,
          onTimesheetCreated = { timesheetId ->
            // The new timesheet joins the list and its pay period leaves the picker.
            payPeriodsViewModel.setNeedsRefresh(true)
            pagingItems.refresh()
            onTimesheetClick(timesheetId)
          },
          onTimesheetCreateFailed = { period ->
            val message = state.context.getString(R.string.ts_failed_to_create_timeheet_message)
            // Try again creates the timesheet for the same pay period.
            state.coroutineScope.launch {
              // The retry action builds a CreateTimesheetAction for the same view model and the
              // failed period, then invokes it straight away.
              showAlert(state, message) { CreateTimesheetAction(state.createTimesheetViewModel, period)() }
            }
          },
        )
      },
    ) { paddingValues ->
      Box(modifier = Modifier.padding(paddingValues)) {
        // The toolbar action appears only when the caller allows it and at least one timesheet has
        // loaded.
        TimesheetListScaffold(
          showActionButton = showActionButton && hasTimesheets,
          onActionClick = { launcher.launch(Unit) },
          pagingItems = pagingItems,
          state = state,
          onTimesheetClick = onTimesheetClick,
        )
      }
    }
  }
}

@Composable
fun ColumnScope.EmptyTimesheetList() {
  // A new TimesheetListComposables is made on each call, and the image and texts of the empty card
  // come from it.
  val composables = TimesheetListComposables()
  ImageTitleCard(
    modifier = Modifier.weight(1f, fill = true).fillMaxWidth(),
    image = composables.NoTimesheetsImage,
    title = composables.NoTimesheetsTitle,
    subtitle = composables.NoTimesheetsMessage,
  )
}

@Composable
fun ColumnScope.TimesheetListError(onRetry: () -> Unit) {
  // The weight makes the widget fill whatever height is left in the column.
  LoadFailureWidget(
    modifier = Modifier.weight(1f, fill = true).fillMaxWidth(),
    title = stringResource(R.string.ts_load_failed_timesheets),
    onRetry = { onRetry() },
  )
}

@Composable
fun TimesheetListScaffold(
  showActionButton: Boolean,
  onActionClick: () -> Unit,
  pagingItems: LazyPagingItems<Timesheet>,
  state: TimesheetListScreenState,
  onTimesheetClick: (String) -> Unit,
) {
  val toolbarScaffoldState = rememberCollapsingToolbarScaffoldState()
  // True while the toolbar is partly, but not fully, scrolled away.
  val isToolbarScrolled = toolbarScaffoldState.offsetY != 0 &&
    -toolbarScaffoldState.offsetY != toolbarScaffoldState.toolbarState.minHeight
  // With offsetY -20 and minHeight 56, the toolbar is part way scrolled and the shadow is drawn.
  // At 0 or -56 it is not drawn.
  CollapsingToolbarScaffold(
    modifier = Modifier.shadowComposed(isToolbarScrolled),
    state = toolbarScaffoldState,
    scrollStrategy = ScrollStrategy.EnterAlwaysCollapsed,
    toolbar = { TimesheetListToolbar(showActionButton, onActionClick) },
  ) {
    TimesheetListBody(showActionButton, pagingItems, state, onTimesheetClick)
  }
  // Runs beside the scaffold and reads the same remembered toolbar state, so the scroll changes of
  // that toolbar drive the fab.
  ControlFabStateOnToolbarScrollEffect(toolbarScaffoldState)
}

@Composable
fun TimesheetListToolbar(showActionButton: Boolean, onActionClick: () -> Unit) {
  SectionHeader(
    modifier = Modifier.padding(16.dp),
    action = { ToolbarActions(showActionButton, onActionClick) },
    title = TimesheetListComposables().PageTitleComposable,
  )
}

/** The settings action of the toolbar: it opens the recording options where they are offered. */
@Composable
fun ToolbarActions(showActionButton: Boolean, onActionClick: () -> Unit) {
  if (showActionButton) {
    // Both the button text and the click come from the caller, so this composable decides only
    // whether the button is shown.
    TextButton(onClick = onActionClick, content = TimesheetListComposables().SettingTitle)
  }
}

/**
 * The list under the toolbar: pulled down, it reloads; with no timesheets it shows the empty
 * state, and a failed first load its retry.
 */
@Composable
fun TimesheetListBody(
  showActionButton: Boolean,
  pagingItems: LazyPagingItems<Timesheet>,
  state: TimesheetListScreenState,
  onTimesheetClick: (String) -> Unit,
) {
  // The retry in the error state calls refresh, which makes the pager ask its factory for a new
  // source.
  LazyRefreshList(
    lazyItems = pagingItems,
    showContent = pagingItems.itemCount > 0,
    header = {},
    content = {
      TimesheetList(editable = true, lazyItems = pagingItems, state = state.scrollState, onTimesheetClick = { onTimesheetClick(it.id) })
    },
    emptyState = { EmptyTimesheetList() },
    errorState = { TimesheetListError(onRetry = { pagingItems.refresh() }) },
  )
  // Shows the dialogs held in the screen state's action dialog state, next to the list it covers.
  ActionDialogHost(state.actionDialogState)
}
