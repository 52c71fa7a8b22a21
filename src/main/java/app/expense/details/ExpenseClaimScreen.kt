/*
 * Renders a document screen in two stacked parts: a weighted area whose content follows the async
 * state, and a bottom panel with analysis text and a button. The state picks between document
 * content, a full-size loading indicator or a load failure with retry. The bottom panel is drawn
 * whatever the state is, and its button calls the edit callback.
 */
package app.expense.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.document.DocumentContent
import app.theme.resolveSurfaceColors
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.PrimaryButton
import com.obvedex.expenses.presentation.ui.document.DocumentState
import com.obvedex.payday.R

@Composable
fun ExpenseClaimScreen(
  modifier: Modifier = Modifier,
  state: AsyncState<DocumentState>,
  actionCallbacks: ExpenseActionCallbacks,
  onRetry: () -> Unit,
) {
  Column(modifier = modifier) {
    // weight(1f) gives this box all the height the bottom panel leaves, so the panel stays pinned
    // at the bottom.
    Box(modifier = Modifier.weight(1f).background(MaterialTheme.colors.surface)) {
      // These are three separate checks, so for a state that matches none of them the box shows
      // only its background.
      if (state is AsyncState.Success) {
        DocumentContent(documentState = (state.value))
      }
      if (state is AsyncState.Loading) {
        LoadingScreen(modifier = Modifier.fillMaxSize())
      }
      if (state is AsyncState.Error) {
        // onRetry is passed through unchanged, so the caller decides how to reload.
        LoadFailureWidget(title = stringResource(id = R.string.exp_load_failed_document), onRetry = onRetry)
      }
    }

    Surface(color = MaterialTheme.colors.background, elevation = AppBarDefaults.BottomAppBarElevation) {
      Column(modifier = Modifier.padding(16.dp)) {
        Text(text = stringResource(id = R.string.analyzing_receipt_for_key_information), style = resolveSurfaceColors().textStyle)
        Text(text = stringResource(id = R.string.this_takes_up_to_8_minutes_and_you_ll_receive_na_notification_when_analysis_is_finished),
          modifier = Modifier
            .padding(top = 8.dp))

        // Spans the panel width and triggers onEditClick, the only callback this screen uses.
        PrimaryButton(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
          onClick = actionCallbacks.onEditClick
        ) {
          Text(text = stringResource(id = R.string.fill_it_out_myself))
        }
      }
    }
  }
}
