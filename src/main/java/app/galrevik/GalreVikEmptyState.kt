package app.galrevik

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.ImageTitleCard
import com.obvedex.payday.R

object GalreVikEmptyState {
  /**
   * Shown when the submitter has no claims, with their name inserted into the message. Light and
   * dark themes use different images.
   */
  @Composable
  fun showEmptyState(submitterName: String, modifier: Modifier = Modifier) =
    ImageTitleCard(
      modifier = modifier,
      light = GalreVikPreviews.nothingToApprovePreview,
      dark = GalreVikPreviews.noGalreVikPreview,
    ) {
      Text(text = stringResource(R.string.no_claim_history_message, submitterName))
    }
}
