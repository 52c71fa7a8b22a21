/*
 * Composes the note editing screen from the view model's state flow. A remembered NoteState owns
 * the load and the handling of action results. This function renders a loading dialog for
 * in-progress actions, a delete confirmation dialog, and a scaffold. The scaffold's body shows the
 * note, a load-failure widget or a loading screen, depending on the note's AsyncState. User input
 * goes to small action objects that call into the view model.
 */
package app.note.state

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.async.isSuccess
import app.async.launchOnSuccess
import app.timesheet.note.NoteContent
import app.timesheet.note.NoteEditor
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.ui.showLoadingDialog
import timesheet.confirm.ConfirmationDialog
import timesheet.confirm.ConfirmationType
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.note.NoteViewModel
import java.util.Date

/**
 * onResult reports the created, updated or deleted outcomes; it is only handed to NoteState, which
 * is where action results are collected.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NoteScreen(
    timesheetId: String,
    date: Date,
    isNew: Boolean = false,
    focusManager: FocusManager = LocalFocusManager.current,
    viewModel: NoteViewModel = viewModel(),
    onResult: (NoteEvent) -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()

    val dialogState = rememberActionDialogHostState()

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // NoteState's init calls loadNote and starts collecting results, so a change to any of these
    // keys builds a new NoteState and loads the note again.
    val screenState = remember(timesheetId, isNew, date, viewModel, scaffoldState, scrollState, coroutineScope, dialogState, context) {
        NoteState(
            scaffoldState = scaffoldState,
            scrollState = scrollState,
            actionDialogState = dialogState,
            coroutineScope = coroutineScope,
            timesheetId = timesheetId,
            date = date,
            isNew = isNew,
            viewModel = viewModel,
            context = context,
            onResult = onResult,
        )
    }

    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Holds the pending confirmation: DeleteNoteRequest sets it, the dialog's dismiss clears it,
    // and the dialog stays composed while the value is non-null.
    val confirmRequest = remember { mutableStateOf<ConfirmationType?>(null) }

    val state by viewModel.stateFlow.collectAsState()

    // Maps the view model's in-progress action to a progress title; for example, Delete gives the
    // deleting title, while no action gives null, so no loading dialog is shown.
    val title = when (state.actionInProgress) {
        NoteAction.Submit -> stringResource(R.string.ts_submitting_title)
        NoteAction.Edit -> stringResource(R.string.ts_updating_title)
        NoteAction.Delete -> stringResource(R.string.ts_deleting_title)
        else -> null
    }
    val loadingTitle by rememberUpdatedState(title)
    loadingTitle?.also { showLoadingDialog(it) }

    confirmRequest.value?.also { request ->
        ConfirmationDialog(
            confirmationType = request,
            onConfirm = { type ->
                when (type) {
                    // Only DeleteNote has confirm behaviour here; it runs the same launchOnSuccess
                    // and DeleteNoteJob path as DeleteNoteAction, and other confirmation types do
                    // nothing.
                    ConfirmationType.DeleteNote -> viewModel.viewModelScope.launchOnSuccess(viewModel.currentState.note) { note ->
                        DeleteNoteJob(viewModel)(note)
                    }
                    else -> {
                    }
                }
            },
            onDismiss = { confirmRequest.value = null },
        )
    }

    // The top bar's save is enabled only while the note state is a success, and CloseNoteAction
    // also clears focus and hides the keyboard before saving.
    Scaffold(
        scaffoldState = screenState.scaffoldState,
        topBar = {
            NoteEditor(
                day = date,
                isEdit = !isNew,
                enableSave = state.note.isSuccess(),
                onSaveClick = CloseNoteAction(
                    focusManager = focusManager,
                    keyboardController = softwareKeyboardController,
                    viewModel = viewModel,
                ),
            )
        },
        snackbarHost = { SnackbarHost(it) },
        content = { padding ->
            val note = state.note

            if (note.isSuccess()) {
                // Shown after a successful load, with the loaded value passed as the note;
                // existing notes start focused because isFocused is !isNew, and onDelete is
                // remembered against the shared confirmRequest.
                NoteContent(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxWidth()
                        .verticalScroll(screenState.scrollState),
                    note = (note as AsyncState.Success).value,
                    isFocused = !isNew,
                    onSave = ResetNoteAction(
                        focusManager = focusManager,
                        viewModel = viewModel,
                    ),
                    onDelete = remember(confirmRequest) { DeleteNoteRequest(confirmRequest) },
                    onValueChanged = SaveNoteAction(viewModel),
                )
            }

            if (note is AsyncState.Error) {
                // On a load error, retry reruns loadNote with the screen's arguments through
                // RetrySaveAction, which is remembered per NoteState.
                LoadFailureWidget(
                    modifier = Modifier.padding(padding),
                    title = stringResource(R.string.ts_load_failed_timesheet),
                    onRetry = remember(screenState) { RetrySaveAction(screenState) },
                )
            }

            if (note is AsyncState.Loading) {
                // While the note loads, a full-size loading screen fills the padded content area.
                LoadingScreen(modifier = Modifier.padding(padding).fillMaxSize())
            }

            ActionDialogHost(screenState.actionDialogState)
        }
    )
}
