/*
 * Shows the team's timesheets and reloads them after a detail screen reports a result. The list
 * load runs on the view model's scope and writes its outcome back through updateState. The screen
 * observes that state and draws a list, a loading view or a retry panel. Approve and decline
 * results also show a snackbar, and an approval asks for an app review.
 */
package app.timesheet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.approvals.ApprovalsEntryPoint
import app.approvals.ApprovalsScreen
import app.async.AsyncState
import app.ui.LoadFailureWidget
import com.obvedex.payday.R
import com.obvedex.payroll.TimesheetDetailsKey
import com.obvedex.payroll.approvals.ui.timesheets.TeamTimesheetsViewModel
import dagger.hilt.EntryPoints
import dev.enro.core.compose.registerForNavigationResult
import kotlinx.coroutines.launch
import timesheets.domain.TimesheetEvent

@Composable
fun TeamTimesheetsScreen() {
    val model: TeamTimesheetsViewModel = viewModel()

    // The constant key means this runs when the screen enters composition, not on every
    // recomposition.
    DisposableEffect(1) {
        // Loading is set before the launch, so the loading view shows until loadTimesheets
        // replaces the state.
        model.updateState { copy(items = AsyncState.loading()) }
        model.viewModelScope.launch {
            loadTimesheets(model, refresh = false)
        }
        // Nothing is cancelled on dispose, because the load belongs to the view model's scope and
        // not to this composition.
        onDispose { }
    }

    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // There are no keys, so the entry point is looked up once for as long as this composition
    // stays alive.
    val appReviewEntryPoint = remember {
        EntryPoints.get(context, ApprovalsEntryPoint::class.java)
    }
    val effects = remember(model, scaffoldState, coroutineScope, appReviewEntryPoint, context) {
        TeamTimesheetsEffects(
            scaffoldState,
            coroutineScope,
            model,
            context,
            appReviewEntryPoint
        )
    }

    val state by model.stateFlow.collectAsState()

    // A reload starts for every result, including ones that match neither branch below.
    val handler: (TimesheetEvent) -> Unit = { result ->
        model.updateState { copy(refreshing = true) }
        model.viewModelScope.launch {
            loadTimesheets(model, refresh = true)
        }

        when (result) {
            TimesheetEvent.Approved -> {
                with(effects) {
                    // An approval asks for a review before its snackbar, and a decline only shows
                    // a snackbar.
                    appReviewEntryPoint.route().requestReview(context)
                    val message = context.getString(R.string.pa_approved_timesheet)
                    // showSnackbar suspends until it is dismissed, so it runs in the composition's
                    // scope rather than blocking the handler.
                    coroutineScope.launch {
                        scaffoldState.snackbarHostState.showSnackbar(message)
                    }
                }
            }
            TimesheetEvent.Declined -> {
                with(effects) {
                    val message = context.getString(R.string.pa_declined_timesheet)
                    coroutineScope.launch {
                        scaffoldState.snackbarHostState.showSnackbar(message)
                    }
                }
            }
            else -> {
            }
        }
    }
    // The channel is registered only while the screen is composed, so no result reaches a
    // disposed screen.
    val resultChannel = registerForNavigationResult<TimesheetEvent>(onResult = handler)

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = TimesheetLambdas.fieldLambda
    ) { padding ->
        if (state.items is AsyncState.Success) {
            TimesheetList.timesheetList(
                refreshing = state.refreshing,
                items = (state.items as AsyncState.Success).value,
                onTimesheetClick = { timesheet ->
                    resultChannel.open(
                        TimesheetDetailsKey(
                            timesheetId = timesheet.id,
                            asApprover = true,
                        )
                    )
                },
                onRefresh = {
                    model.updateState { copy(refreshing = true) }
                    model.viewModelScope.launch {
                        loadTimesheets(model, refresh = true)
                    }
                }
            )
        }
        // Only one of these three checks can match the current items value, so only one body is
        // drawn at a time.
        if (state.items is AsyncState.Loading) {
            ApprovalsScreen(
                modifier = Modifier.padding(padding),
                content = TimesheetLambdas.loadingLambda
            )
        }
        if (state.items is AsyncState.Error) {
            ApprovalsScreen(
                modifier = Modifier.padding(padding),
                content = {
                    LoadFailureWidget(
                        modifier = Modifier.fillMaxSize(),
                        title = stringResource(R.string.la_load_failed_timesheets),
                        onRetry = model::load
                    )
                })
        }
    }
}
