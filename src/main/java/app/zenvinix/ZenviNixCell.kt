/*
 * Renders the receipt-analysis setting as a clickable card with a toggle. ZenviNixCell builds a
 * remembered ZenviNixCellState, collects the view model's state flow, shows a loading dialog while
 * processing is set, hosts the action dialog and passes the enabled state to ZenviNixSwitch.
 * ZenviNixSwitch turns an AsyncState into a checked flag and disables both the row click and the
 * toggle while that state is Loading. A tap on either goes to changeState, which asks for
 * confirmation before anything changes.
 */
package app.zenvinix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import navigation.destinationViewModel
import app.async.AsyncState
import app.async.valueOr
import app.ui.ColorToggle
import app.ui.CardContent as ItemListUi
import app.ui.showLoadingDialog
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import com.obvedex.payday.R
import com.obvedex.profile.feature.zenvinix.ZenviNixViewModel

@Composable
public fun ZenviNixCell(
 modifier: Modifier = Modifier,
 model: ZenviNixViewModel = destinationViewModel(),
 scaffoldState: ScaffoldState = rememberScaffoldState(),
) {
 val context = LocalContext.current
 val actionDialogState = rememberActionDialogHostState()
 val coroutineScope = rememberCoroutineScope()

 // Keyed on all five inputs, so a new state holder, with its init side effects, is created
 // whenever any of them changes.
 val cellState = remember(context, scaffoldState, model, actionDialogState, coroutineScope) {
  ZenviNixCellState(context, scaffoldState, model, actionDialogState, coroutineScope)
 }
 val modelState by cellState.viewModel.getStateFlow().collectAsState()
 // The loading dialog is only shown during composition while processing is true, so it goes away
 // on the first recomposition after the flag clears.
 if (modelState.processing) {
  showLoadingDialog(title = stringResource(R.string.x4e_prf_updating_receipt_analysis_title))
 }
 ActionDialogHost(cellState.actionDialogState)
 ZenviNixSwitch(
  modifier = modifier,
  state = modelState.enabledState,
  onChecked = cellState::changeState,
 )
}

@Composable
public fun ZenviNixSwitch(
 modifier: Modifier = Modifier,
 state: AsyncState<Boolean>,
 onChecked: (Boolean) -> Unit,
) {
 val isLoading = state is AsyncState.Loading
 val checked = state.valueOr(false) as Boolean
 // The whole row is the click target and inverts the current value; for example, tapping while
 // checked calls onChecked(false).
 ItemListUi(
  modifier = modifier
   .semantics(mergeDescendants = true) {
    // The merged row reports the on/off state itself because the knob's own semantics are cleared
    // below, so accessibility services see a single switch.
    toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
    testTag = "receipt_analysis_switch"
   }
   .clickable(
    enabled = !isLoading,
    role = Role.Switch,
    onClick = { onChecked(!checked) },
   ),
  title = titleContent,
  description = descriptionContent,
  trailing = {
   ColorToggle.Toggle(
    checked = checked,
    onCheckedChange = onChecked,
    modifier = Modifier
     .padding(16.dp)
     .clearAndSetSemantics(ClearSemanticsLambda),
    enabled = !isLoading,
   )
  },
 )
}
