/*
 * Renders the decline-timesheet form in one vertically scrolling column: an explanatory text, a
 * multiline reason field and a decline button. The caller owns all state. viewState supplies the
 * message and any validation error, typed text goes back through onValueChanged, and taps go
 * through onSave, so the form itself holds nothing. When the content first appears, the reason
 * field is given focus.
 */
package timesheet.decline

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import timesheet.decline.screen.DeclineTimesheetViewState
import timesheet.decline.screen.DeclineValidationError

@Composable
fun DeclineTimesheetContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    focusRequester: FocusRequester = FocusRequester(),
    viewState: DeclineTimesheetViewState,
    onSave: () -> Unit,
    onValueChanged: (String) -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ){

        Text(
            modifier = Modifier.padding(17.dp),
            text = stringResource(id = R.string.ts_decline_employee_message),
        )

        val label =  stringResource(id = R.string.ts_decline_reason_label)
        // Maps the validation error to its localized hint; with no error the field shows no
        // supporting text.
        val supportingText = when(viewState.error){

            DeclineValidationError.EmptyMessage ->{
                stringResource(id = R.string.ts_message_validation_empty)
            }

            DeclineValidationError.LimitExceeded ->{
                stringResource(id = R.string.ts_message_validation_max_exceeded)
            }

            null -> null
        }

        // The field is limited to 255 characters, capitalizes sentences and allows several lines;
        // focusRequester is attached here so the effect below can focus it.
        SupportingTextField(
            label = label,
            value = viewState.message,
            onValueChange = onValueChanged,
            supportingText = supportingText,
            modifier = Modifier.padding(horizontal = 17.dp, vertical = 0.dp).focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            singleLine = false,
            maxLength = 255,

        )

        // Takes the remaining height so the button sits below the field at the bottom
        Spacer(modifier = Modifier.weight(1f))

        // Shows the shared decline label and passes taps straight to onSave, without checking
        // viewState.error here.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 56.dp, end = 16.dp, bottom = 16.dp),
            onClick = onSave,
            content = DeclineMessages.message
        )

        // Keeps a 24 dp gap under the button at the end of the scrolling content.
        Spacer(modifier = Modifier.height(24.dp))

    }

    // Keyed on Unit, so it runs once when the content enters composition, by which point the
    // field's focusRequester modifier is attached; it does not rerun on recomposition.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }
}
