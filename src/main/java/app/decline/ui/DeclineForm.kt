/*
 * Renders the decline form as one scrollable column: a message built from the submitter's name, a
 * multi-line reason field and a full-width decline button. Every value comes from the given
 * DeclineLeaveViewState, and user input leaves only through the two callbacks. The caller
 * therefore owns the state and must feed the new message back in for the field to change.
 */
package app.decline.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

import com.obvedex.payday.R

import app.ui.PrimaryButton
import app.ui.SupportingTextField

import app.leaves.decline.DeclineLeaveViewState

@Composable
fun Form(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    focusRequester: FocusRequester = FocusRequester(),
    state: DeclineLeaveViewState,
    onMessageChanged: (String) -> Unit,
    onDecline: () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize().verticalScroll(state = scrollState)) {
        Text(
            text = stringResource(
                id = R.string.la_decline_leave_message,
                formatArgs = *arrayOf(state.submitterName)
            ),
            modifier = Modifier.padding(all = 16.dp),
        )

        // The field shows only state.message, so onMessageChanged must update the state for typing
        // to appear. The focusRequester lets a caller move focus here, but Form itself never
        // requests the default one.
        SupportingTextField(
            modifier = Modifier.padding(horizontal = 16.dp).focusRequester(focusRequester),
            value = state.message,
            onValueChange = onMessageChanged,
            label = stringResource(id = R.string.la_decline_leave_reason_label),
            supportingText = when(state.message.length > state.maxMessageLength) {
                // The warning appears only when the text is strictly longer than the limit: with
                // maxMessageLength 10, an 11-character message shows it, while exactly 10
                // characters passes null.
                true -> {
                    stringResource(id = R.string.la_decline_leave_reason_max_exceeded)
                }

                else -> {
                    null
                }
            },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            singleLine = false,
            maxLength = state.maxMessageLength,
        )

        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(all = 16.dp),
            onClick = onDecline,
            content = DeclineComposables.declineLabel,
        )
    }
}
