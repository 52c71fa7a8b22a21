/*
 * Draws the body of the restricted-access screen from a RestrictedAccessState as a centered column
 * holding a title, a description, a message that depends on the state, and then buttons. The
 * userCanSubscribe flag decides both which message is shown and which buttons appear. Both click
 * callbacks are handed straight to the buttons, so this code keeps no state of its own.
 */
package app.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors
import app.ui.PrimaryButton
import app.ui.TextButton
import com.obvedex.payday.R

@Composable
fun actionButtons(
    modifier: Modifier = Modifier,
    userCanSubscribe: Boolean,
    onSubscribeClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    Column(modifier) {
        // A user who can subscribe gets two buttons: a primary one that fires onSubscribeClick and
        // a text button below it that closes. Anyone else gets one primary button that closes.
        if (userCanSubscribe) {
            PrimaryButton(
                modifier = Modifier.padding(top = 40.dp).fillMaxWidth(),
                onClick = onSubscribeClick,
                content = GoToWebsitePreview
            )
            TextButton(
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                onClick = onCloseClick,
                content = OkPreview
            )
        } else {
            PrimaryButton(
                modifier = Modifier.padding(top = 40.dp).fillMaxWidth(),
                onClick = onCloseClick,
                content = OkDialogPreview
            )
        }
    }
}

@Composable
internal fun content(
    modifier: Modifier = Modifier,
    state: RestrictedAccessState,
    onSubscribeClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // The 16.dp padding is chained after the caller's modifier, so the Scaffold insets passed in
    // from the screen are applied first and this padding sits inside them.
    Column(
        modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The maker's logo (a resource named after the product) is left out.
        Text(
            text = stringResource(R.string.exp_restricted_access_banner_title),
            modifier = Modifier.padding(top = 40.dp),
            textAlign = TextAlign.Center,
            style = resolveSurfaceColors().title
        )
        Text(
            text = stringResource(R.string.exp_restricted_access_banner_description),
            modifier = Modifier.padding(top = 24.dp),
            textAlign = TextAlign.Center,
            style = resolveSurfaceColors().body
        )
        Text(
            text = if (state.userCanSubscribe) {
                stringResource(R.string.exp_restricted_access_description_subscriber)
            } else {
                // When subscribing is not possible, a non-empty subscriberName is formatted into
                // the message, and an empty name selects the variant without a name.
                if (state.subscriberName.isNotEmpty()) {
                    stringResource(
                        R.string.exp_restricted_access_description_non_subscriber_with_subscriber_name,
                        state.subscriberName
                    )
                } else {
                    stringResource(R.string.exp_restricted_access_description_non_subscriber_no_subscriber_name)
                }
            },
            modifier = Modifier.padding(top = 24.dp),
            textAlign = TextAlign.Center,
            style = resolveSurfaceColors().body
        )
        // actionButtons gets the default Modifier, so its buttons fill the width inside this
        // column's 16.dp padding.
        actionButtons(
            onSubscribeClick = onSubscribeClick,
            onCloseClick = onCloseClick,
            userCanSubscribe = state.userCanSubscribe
        )
    }
}
