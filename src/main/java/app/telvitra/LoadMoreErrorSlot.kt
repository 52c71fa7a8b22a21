/*
 * Supplies a composable that shows the localized message for a failure to load more items.
 */
package app.telvitra

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

val loadMoreErrorSlot: @Composable () -> Unit = {
  Text(stringResource(R.string.exp_failed_to_load_more))
}
