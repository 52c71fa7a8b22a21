/*
 * Holds shared composable lambdas for the decline UI: the button label that Form puts inside its
 * primary button, and preview content that renders Form with fixed state and do-nothing callbacks.
 */
package app.decline.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.obvedex.payday.R

import app.leaves.decline.DeclineLeaveViewState

internal object DeclineComposables {
    /**
     * Passed as PrimaryButton content in Form, so the label text comes from one place.
     */
    val declineLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.la_decline))
    }

    // Preview content for the decline form
    val formPreview: @Composable () -> Unit = {
        Form(
            state = DeclineLeaveViewState("John", "", 255, false),
            onMessageChanged = MessageChangedIgnore,
            onDecline = NoOpAction,
        )
    }
}
