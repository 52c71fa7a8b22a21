/*
 * Holds the Compose handles, ids and view model for one interval details screen and wires the view
 * model to them. Constructing it starts the timesheet load and begins collecting the view model's
 * events in the given coroutine scope. A successful create, delete or edit result is forwarded to
 * onResult as the matching IntervalEvent. A failed one shows a snackbar whose action retries the
 * same operation.
 */
package app.intervals

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ScaffoldState
import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess
import app.ui.error.ActionDialogState2
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import app.util.launchReplacingIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IntervalDetailsState(
    scaffoldState: ScaffoldState,
    scrollState: ScrollState,
    coroutineScope: CoroutineScope,
    timesheetId: String,
    intervalId: String?,
    date: Date,
    actionDialogState: ActionDialogState2,
    viewModel: IntervalDetailsViewModel,
    context: Context,
    onResult: (IntervalEvent) -> Unit
) {
    /**
     * Constructor parameters are exposed as public properties so the screen can read them.
     * onResult is used only inside init and is not stored.
     */
    val scaffoldState = scaffoldState
    val scrollState = scrollState
    val coroutineScope = coroutineScope
    val timesheetId = timesheetId
    val intervalId = intervalId
    val date = date
    val actionDialogState = actionDialogState
    val viewModel = viewModel
    val context = context

    fun showSnackbar(message: String, onConfirm: () -> Unit) {
        // Launches ShowAlertCoroutine in the holder's scope with this holder, so the call returns
        // at once. onConfirm is passed through unchanged as the alert's action.
        coroutineScope.launch {
            ShowAlertCoroutine(this@IntervalDetailsState, message, onConfirm)
        }
    }

    init {
        // This runs once per construction, so each new holder triggers a fresh load before its
        // event collection starts.
        viewModel.loadTimesheet(timesheetId, intervalId, date)
        viewModel.events.onEach { result ->
            when (result) {
                is ActionResult.ActionResultSuccess -> {
                    // ActionResultSuccess carries a success flag, so both outcomes of an action
                    // arrive in this branch. Every other result type is ignored.
                    val type = result.type
                    val actionSuccessful = result.success
                    when (type) {
                        IntervalAction.Create -> {
                            if (actionSuccessful) {
                                onResult(IntervalEvent.IntervalCreated)
                            } else {
                                showSnackbar(message = context.getString(R.string.ts_failure_create_interval_message), onConfirm = {
                                    viewModel.submit()
                                })
                            }
                        }
                        IntervalAction.Delete -> {
                            if (actionSuccessful) {
                                onResult(IntervalEvent.IntervalDeleted)
                            } else {
                                showSnackbar(message = context.getString(R.string.ts_failure_delete_interval_message), onConfirm = {
                                    viewModel.viewModelScope.launchOnSuccess(viewModel.currentState.intervalDetails) {
                                        DeleteIntervalCoroutine(viewModel, it)
                                    }
                                })
                            }
                        }
                        IntervalAction.Edit -> {
                            if (actionSuccessful) {
                                onResult(IntervalEvent.IntervalUpdated)
                            } else {
                                showSnackbar(message = context.getString(R.string.ts_failure_edit_interval_message), onConfirm = {
                                    viewModel.submit()
                                })
                            }
                        }
                    }
                }
                else -> {}
            }
        }.launchReplacingIn(coroutineScope, viewModel)
    }
}
