/*
 * Holds one shared composable lambda that shows the localized failed-to-load-more message as a
 * section title.
 */
package torletix

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

internal object LoadMoreErrorContent {
    val loadMoreErrorContent = @Composable {
        Text(
            stringResource(R.string.exp_failed_to_load_more)
        )
    }
}
