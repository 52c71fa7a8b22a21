package app.expenses.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import app.ui.SupportingTextField
import com.obvedex.payday.R

/**
 * The message is read from state, and edits go out through onMessageChanged, so the caller must
 * feed them back into state.
 */
@Composable
fun DeclineClaimScreen(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    focusRequester: FocusRequester = FocusRequester(),
    state: DeclineClaimViewState,
    onMessageChanged: (String) -> Unit,
    onDecline: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // submitterName fills the placeholder in the description string.
        Text(
            text = stringResource(
                R.string.decline_claim_description,
                state.submitterName
            ),
            modifier = Modifier.padding(16.dp)
        )
        // Sentence capitalisation only sets the keyboard's default. onMessageChanged receives the
        // text exactly as typed.
        SupportingTextField(
            label = stringResource(R.string.decline_claim_reason_label),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .focusRequester(focusRequester),
            value = state.message,
            supportingText = if (state.message.length > state.maxMessageLength) {
                stringResource(
                    R.string.decline_claim_reason_max_exceeded
                )
            } else {
                null
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences
            ),
            onValueChange = onMessageChanged,
            maxLength = state.maxMessageLength
        )

        // Pushes the decline button to the bottom of the column
        Spacer(modifier = Modifier.weight(weight = 1F, fill = true))
        // No enabled flag is passed here, so the message length does not gate this button.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            content = DeclineButtonComposables.declineButtonContent,
            onClick = onDecline
        )
    }
}
