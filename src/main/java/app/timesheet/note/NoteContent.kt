/*
 * Builds the note editing screen: a multiline text field with the note content and any validation
 * message, then the action bar, which a weighted spacer pushes to the bottom. Edits go out through
 * onValueChanged, while save and delete go through the action bar. The delete button shows only
 * when the note's canDelete is true. When isFocused is false, the field asks for focus on first
 * composition.
 */
package app.timesheet.note

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.note.state.Note
import app.note.state.NoteError
import app.ui.SupportingTextField
import com.obvedex.payday.R

@Composable
fun NoteContent(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = FocusRequester(),
    note: Note,
    isFocused: Boolean,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    onValueChanged: (String) -> Unit
) {
    Column(modifier = modifier) {
        Spacer(Modifier.height(56.dp))

        // Maps the note's error to a message. A null error passes no message to the field.
        val errorText: String? = when (note.error) {
            NoteError.EmptyNote -> stringResource(id = R.string.ts_note_validation_empty)
            NoteError.LimitExceeded -> stringResource(id = R.string.ts_note_validation_max_exceeded)
            null -> null
        }

        SupportingTextField(
            modifier = Modifier
                .padding(start = 17.dp, end = 17.dp)
                .focusRequester(focusRequester = focusRequester),
            value = note.content,
            supportingText = errorText,
            label = stringResource(R.string.ts_note_hint),
            singleLine = false,
            maxLength = 255,
            onValueChange = onValueChanged,
        )

        // Takes the leftover height so the action bar sits at the bottom of the column.
        Spacer(Modifier.weight(1f))

        ActionBar(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 40.dp),
            onSave = onSave,
            onDelete = onDelete,
            showDelete = note.canDelete
        )

        Spacer(modifier = Modifier.height(24.dp))
    }

    if (!isFocused) {
        // Keyed on Unit, so the effect runs once while this branch stays composed, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
