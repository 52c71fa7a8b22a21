package app.preview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/**
 * Each preview lambda holds no state and renders just one string resource.
 */
internal val GoToWebsitePreview = @Composable {
    Text(text = stringResource(id = R.string.exp_go_to_xero_com))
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
    RestrictedAccessScreen(onSignOutClick = {}, restrictedAccessState = RestrictedAccessState(organisationName = "John Smith", canSignOut = true), onOpenWebsiteClick = {})
}
