/*
 * Renders an ActionDialog as a Material alert dialog and hosts it from a holder state.
 * ActionDialogHost reads the holder's current dialog and passes it to a content slot,
 * ActionDialogView by default, whose buttons call back into the dialog's onAction and dismiss;
 * rememberActionDialogHostState keeps one holder across recompositions.
 */
package app.ui.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.theme.ThemePalettes
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import app.ui.LinkText
import app.ui.SessionText
import app.ui.TextButton
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

@Composable
fun ActionDialogView(data: ActionDialog) {
    // The container uses the secondary background of the dark or light palette, picked by
    // LocalDarkTheme.
    val colorScheme = if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette
    val containerColor = colorScheme.background.secondary

    AlertDialog(
        onDismissRequest = { data.dismiss() },
        confirmButton = {
            TextButton(onClick = { data.onAction() }) { data.actionLabel() }
        },
        dismissButton = data.actionText?.let {
            {
            // Present only when actionText is non-null; that text labels the button, and a click
            // dismisses rather than acting.
            TextButton(onClick = { data.dismiss() }) {
                Text(it)
            }
            }
        },
        title = {
            Text(
                color = resolvePalette().content.primary,
                text = data.title,
                style = resolveSurfaceColors().titleStyle
            )
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Empty content shows a fixed error message with a highlighted link instead of
                // text.
                when (data.content) {
                    is ActionDialogContent.Content -> {


                    // The explicit cast is needed because an interface property cannot be
                    // smart-cast.
                    Text(
                        text = (data.content as ActionDialogContent.Content).content,
                        color = resolvePalette().content.secondary,
                        style = resolveSurfaceColors().bodyStyle
                    )


                    }

                    is ActionDialogContent.Empty -> {

                        val colorScheme =
                            if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette
                        LinkText(
                            fullText = stringResource(R.string.x4e_xui_failed_error_message),
                            linkText = listOf(stringResource(R.string.x4e_xui_failed_error_message_highlight)),
                            color = colorScheme.content.secondary
                        )

                    }
                }

                // dismissText, when set, appears as extra text below the body, not on a button.
                data.dismissText?.let {
                    SessionText(it)
                }
            }
        },
        backgroundColor = containerColor,
        )
}

@Composable
fun ActionDialogHost(hostState: ActionDialogState2, content: @Composable (ActionDialog) -> Unit = DialogPreviews.contentPreview) {
    // Shows nothing while the holder's content value is null.
    hostState.content.value?.let { dialogData ->
        content(dialogData)
    }
}

/**
 * remember without keys keeps one holder for the life of this composition.
 */
@Composable
fun rememberActionDialogHostState() = remember { ActionDialogState2() }
