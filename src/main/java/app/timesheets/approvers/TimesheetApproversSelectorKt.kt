/*
 * Renders an approver picker as a title, a divider, then a body chosen from the view model's async
 * state. When it enters composition it sets that state to loading and launches fetchApprovers in
 * the view model's scope. A Success shows the checklist and hands the selection to onSelected, an
 * Error shows a card whose button repeats the same load, and any other state shows a loading
 * screen.
 */
package app.timesheets.approvers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.leave4.Approver
import app.theme.resolveSurfaceColors
import app.ui.ImageTitleCard
import app.ui.LoadingScreen
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.pickers.approvers.TimesheetApproversSelectorViewModel
import kotlinx.coroutines.launch

@Composable
fun TimesheetApproversSelector(
    model: TimesheetApproversSelectorViewModel = viewModel(),
    onSelected: (List<Approver>) -> Unit,
) {
    // Reading value from collectAsState recomposes this function on each stateFlow emission, so
    // the when below follows every load.
    val state = model.stateFlow.collectAsState().value
    // The constant key runs this block once on entering composition, not on recomposition; loading
    // is set before the fetch starts so the body does not keep showing an earlier result.
    DisposableEffect("load") {
        model.setState(AsyncState.loading())
        model.viewModelScope.launch { model.fetchApprovers() }
        EmptyDisposable()
    }

    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        Text(
            text = stringResource(R.string.ts_approvers_picker_title),
            modifier = Modifier.padding(
                top = 24.dp,
                bottom = 16.dp,
                start = 16.dp,
                end = 16.dp,
            ),
            style = resolveSurfaceColors().titleStyle,
        )
        Divider()
        // Success carries the approver list in value; else takes every state that is neither
        // Success nor Error.
        when (state) {
            is AsyncState.Success -> {
                ApproversList(approvers = state.value, onApproversSelected = onSelected)
            }
            is AsyncState.Error -> {
                // The button repeats the effect's steps: set loading first, then launch
                // fetchApprovers in viewModelScope.
                ImageTitleCard(
                    image = ApproversComposables.placeholderContent,
                    title = ApproversComposables.errorTitle,
                    modifier = Modifier.fillMaxWidth(1f),
                    subtitle = ApproversComposables.errorMessage,
                    buttonText = ApproversComposables.errorButtonText,
                    onButtonClick = {
                        model.setState(AsyncState.loading())
                        model.viewModelScope.launch { model.fetchApprovers() }
                    },
                )
            }
            else -> {
                LoadingScreen(
                    modifier = Modifier.fillMaxWidth(1f),
                )
            }
        }
    }
}
