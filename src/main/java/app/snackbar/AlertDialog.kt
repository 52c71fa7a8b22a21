/*
 * Builds a modal alert dialog. AlertDialog wraps a message string as the body of BasicAlertDialog.
 * BasicAlertDialog opens a Dialog window and fills it with AlertDialogContent, which stacks an
 * optional title, the caller's body and a button row in a Column on a themed Surface. The same
 * dismiss callback goes both to the Dialog's own dismiss requests and to the button row.
 */
package app.snackbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun AlertDialog(
    title: String?,
    message: String,
    onDismiss: () -> Unit,
    buttons: List<AlertDialogButton>,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties()
) {
    // The caller's modifier gets 8dp of padding here and another 8dp in AlertDialogContent, so the
    // surface has 16dp of padding around it in total.
    BasicAlertDialog(
        title,
        onDismiss,
        buttons,
        modifier.padding(8.dp),
        properties = properties
    ) {
        Text(
            text = message,
            style = ThemeLocals.localConfig
                .current
                .bodyTwo
        )
    }
}

@Composable
fun BasicAlertDialog(
    title: String?,
    onDismissRequest: () -> Unit,
    buttons: List<AlertDialogButton>,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest,
        properties
    ) {
        AlertDialogContent(
            title = title,
            buttons = buttons,
            modifier = modifier,
            onDismissRequest = onDismissRequest,
            content = content
        )
    }
}

@Composable
private fun AlertDialogContent(
    title: String?,
    buttons: List<AlertDialogButton>,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    val containerModifier = modifier.padding(8.dp)
    val containerColor = MaterialTheme.colors.surface
    val containerShape = MaterialTheme.shapes.medium

    Surface(
        containerModifier,
        containerShape,
        containerColor
    ) {
        Column {
            // A null, empty or whitespace-only title, such as "  ", leaves out the title row
            // entirely.
            if (title != null && !title.isBlank()) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 20.dp, end = 24.dp),
                    style = ThemeLocals.localConfig
                        .current
                        .subheading
                )
            }
            // Anything the body composes sees bodyTwo as the default LocalTextStyle and a
            // LocalContentAlpha of 1f, unless it sets its own.
            CompositionLocalProvider(
                LocalTextStyle provides ThemeLocals.localConfig
                    .current
                    .bodyTwo,
                LocalContentAlpha provides 1f
            ) {
                content()
            }
            AlertDialogButtons(
                onDismissRequest,
                buttons
            )
        }
    }
}

@Composable
internal fun AlertDialogButtons(
    onDismissRequest: () -> Unit,
    buttons: List<AlertDialogButton>
) {
    // With no buttons nothing is composed here, so the dialog ends after the body.
    if (buttons.isEmpty()) return

    // The buttons and the shared dismiss callback are handed to SnackbarItemListContent inside a
    // ChipHost.
    ChipHost(
        modifier = Modifier,
        content = {
            SnackbarItemListContent(
                buttons,
                onDismissRequest
            )
        }
    )
}
