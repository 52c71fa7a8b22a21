/*
 * Composables for summary states: a failed-to-load text, plus ClaimsSummary rendered on the theme
 * background for a success state with zero values and for an error state.
 */
package app.claims.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.async.AsyncState
import app.expense.ClaimsSummary as ExpenseClaimsSummary
import com.obvedex.payday.R

internal object ErrorScreenComposables {
  val failedLoadSummaryComposable: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_failed_to_load_summary_message))
  }
  /**
   * Success with both values 0.0; the action is a no-op.
   */
  private val emptyStateContent: @Composable () -> Unit = {
    Box(Modifier.background(MaterialTheme.colorScheme.background)) {
      ClaimsSummary(AsyncState.success(ExpenseClaimsSummary(0.0, 0.0)), EmptyAction)
    }
  }
  /**
   * The error state wraps a bare IllegalStateException; the callback is a no-op.
   */
  private val errorStateContent: @Composable () -> Unit = {
    Box(Modifier.background(MaterialTheme.colorScheme.background)) {
      ClaimsSummary(AsyncState.error(IllegalStateException()), EmptyCallback)
    }
  }
}
