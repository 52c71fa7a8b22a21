/*
 * Draws the decline-timesheet screen from the view model's AsyncState flow. Loading shows a
 * full-screen spinner, Error shows a retry widget, and Success shows the note editor. Submitting
 * from the top bar or onSave calls viewModel.submit, and a loading dialog stays up while
 * actionInProgress is true. DeclineTimesheetEffect receives the scaffold state, scope, onResult
 * and an onError callback, and onError opens an ErrorDialog whose retry submits again.
 */
package timesheet.decline.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.isSuccess
import app.async.launchOnSuccess
import app.async.getOrNull
import app.timesheet.ui.ErrorDialog
import app.ui.BackHandler
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.showLoadingDialog
import com.obvedex.timesheets.ui.approval.decline.DeclineTimesheetEffect
import com.obvedex.timesheets.ui.approval.decline.DeclineTimesheetViewModel
import timesheet.decline.DeclineTimesheetContent
import timesheet.decline.DeclineTopBar
import timesheets.domain.TimesheetEvent

@OptIn(ExperimentalComposeUiApi::class)
@Composable fun DeclineTimesheetScreen(
  timesheetId: String,
  sheetState: FocusManager = LocalFocusManager.current,
  viewModel: DeclineTimesheetViewModel = hiltViewModel(),
  onResult: (TimesheetEvent) -> Unit,
) {
  // Remembered so it survives recomposition. Only onError sets it, and dismissing the dialog
  // clears it.
  val errorVisible = remember { mutableStateOf(false) }
  val onError = { errorVisible.value = true }
  val scaffoldState = rememberScaffoldState()
  val coroutineScope = rememberCoroutineScope()
  // Rebuilt only when one of the four keys changes. scaffoldState and the fresh onError lambda are
  // not keys, but onError writes to the remembered errorVisible, so the first captured copy still
  // works.
  val effect = remember(timesheetId, viewModel, coroutineScope, onResult) {
    DeclineTimesheetEffect(timesheetId, viewModel, scaffoldState, coroutineScope, onResult, onError)
  }
  val viewState = viewModel.stateFlow.collectAsState()
  val keyboard = LocalSoftwareKeyboardController.current
  // Back handling is enabled only for a Success state with a non-blank message. Loading and Error
  // give null and fall back to false, and a message of only spaces is blank, so it also gives
  // false.
  BackHandler(enabled = viewState.value.getOrNull()?.let { !it.message.isBlank() } ?: false)
  if (errorVisible.value) {
    ErrorDialog(
      com.obvedex.payday.R.string.ts_decline_error_title,
      com.obvedex.payday.R.string.ts_decline_error_message,
      onTryAgain = { effect.viewModel.submit() },
      onDismiss = { errorVisible.value = false },
    )
  }

  // Stays false unless the state is Success with actionInProgress set, so Loading and Error never
  // show the dialog.
  val showLoading = rememberUpdatedState(viewState.value.getOrNull()?.actionInProgress ?: false)

  if (showLoading.value) {
    showLoadingDialog(stringResource(com.obvedex.payday.R.string.ts_declining_title))
  }

  Scaffold(
    topBar = {
      DeclineTopBar {
        // Focus is cleared and the keyboard hidden before submit, so the text field is no longer
        // being edited when the request starts.
        sheetState.clearFocus(false)
        keyboard?.hide()
        viewModel.submit()
      }
    },
    scaffoldState = effect.scaffoldState,
    snackbarHost = DeclineComposables.scaffoldContent,
    content = { paddingValues ->
      val data = viewState.value
      if (data.isSuccess()) {
        // The cast assumes isSuccess means AsyncState.Success. Each edit launches in
        // viewModelScope and replaces the current success value with a copy holding the new
        // message and validateNote's result, so the error is recomputed on every keystroke.
        DeclineTimesheetContent(
          modifier = Modifier.padding(paddingValues),
          viewState = (data as AsyncState.Success<DeclineTimesheetViewState>).value,
          onSave = viewModel::submit,
          onValueChanged = { newMessage ->
            viewModel.viewModelScope.launchOnSuccess(viewModel.currentState()) { current ->
              viewModel.updateState(
                AsyncState.success(
                  current.copy(
                    message = newMessage,
                    error = viewModel.validateNote(newMessage),
                  ),
                ),
              )
            }
          },
        )
      }

      if (data is AsyncState.Error) {
        // Retry re-runs init with the same timesheet id held by the effect.
        LoadFailureWidget(
          modifier = Modifier.padding(paddingValues),
          title = stringResource(com.obvedex.payday.R.string.ts_load_failed_timesheet),
          onRetry = { effect.viewModel.init(effect.timesheetId) },
        )
      }

      if (data is AsyncState.Loading) {
        // Fills the padded content area while the timesheet loads.
        LoadingScreen(
          modifier =
            Modifier
              .padding(paddingValues)
              .fillMaxSize(),
        )
      }
    },
  )
}
