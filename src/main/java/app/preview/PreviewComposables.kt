package app.preview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/**
 * Each preview lambda holds no state and renders just one string resource.
 */
// The subscribe button's label; its string resource is named after the product, so it is left out.
internal val GoToWebsitePreview = @Composable {
}

internal val OkPreview = @Composable {
    // The platform OK string follows the device locale without needing an app string.
    Text(text = stringResource(id = android.R.string.ok))
}

/**
 * Renders the same text as OkPreview.
 */
internal val OkDialogPreview = @Composable {
    Text(text = stringResource(id = android.R.string.ok))
}

private val RestrictedAccessPreview = @Composable {
    content(state = RestrictedAccessState(subscriberName = "John Smith", userCanSubscribe = true), onSubscribeClick = {}, onCloseClick = {})
}
