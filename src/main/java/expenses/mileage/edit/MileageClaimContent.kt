/*
 * Chooses the body of the claim edit screen from the async UI state: the editable form on success,
 * a retry widget on error, and a loading screen for any other state. Every branch applies the
 * scaffold's content padding; only the form scrolls, while the other two fill the available space.
 */
package expenses.mileage.edit

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import com.obvedex.payday.R
import widgets.LoadFailureWidget
import app.ui.LoadingScreen

@Composable
public fun MileageClaimContent(
    contentPadding: PaddingValues,
    scrollState: ScrollState,
    viewModel: EditMileageClaimViewModel,
    documentViewModel: DocumentViewModel,
    onRetry: EditMileageClaimScreenCallbacks,
    showSheet: MutableState<Boolean>,
    uiState: State<AsyncState<EditMileageClaimViewState>>,
) {
    // Reading the state once lets both type checks smart-cast against one snapshot instead of
    // re-reading a value that may change between checks.
    val currentState = uiState.value
    if (currentState is AsyncState.Success) {
        EditMileageClaimContent(
            modifier = Modifier.padding(contentPadding).verticalScroll(scrollState),
            viewModel = viewModel,
            documentViewModel = documentViewModel,
            onRetry = onRetry,
            onShowActionsClick = ShowActionsAction(showSheet),
        )
    } else if (currentState is AsyncState.Error) {
        // Retry is delegated to the screen callbacks, so this composable never triggers a reload
        // itself.
        LoadFailureWidget(
            modifier = Modifier.padding(contentPadding).fillMaxSize(),
            message = stringResource(R.string.exp_load_failed_claim),
            onRetry = { onRetry.onRetry() },
        )
    } else {
        LoadingScreen(Modifier.padding(contentPadding).fillMaxSize())
    }
}
