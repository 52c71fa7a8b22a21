package app.galrevik

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.approvals.EmptyStateComposables
import app.ui.ImageTitleCard
import com.obvedex.payday.R

object ClaimHistoryEmptyState {
  /**
   * Shown when the submitter has no claims, with their name inserted into the message, below the
   * approvals' nothing-to-approve art.
   */
  @Composable
  fun showEmptyState(submitterName: String, modifier: Modifier = Modifier) =
    ImageTitleCard(
      modifier = modifier,
      image = EmptyStateComposables.EmptyStateIllustration,
    title = {
      Text(text = stringResource(R.string.no_claim_history_message, submitterName))
    })
}
