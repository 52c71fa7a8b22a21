package app.snackbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import j1.k7_2
import j1.l6_2
import j1.n0_2
import j1.s0_2
import j1.u8_2
import s3.b_2
import s3.q_2

@Composable
fun AlertDialog(
    title: String?,
    text: String,
    onDismissRequest: () -> Unit,
    buttons: List<AlertDialogButton>,
    modifier: Modifier = Modifier,
    properties: q_2 = q_2()
) {
    // This padding adds to the 8dp applied in AlertDialogContent, so the outer inset is 16dp.
    BasicAlertDialog(
        title,
        onDismissRequest,
        buttons,
        modifier.padding(8.dp),
        properties = properties
    ) {
        Text(
            text = text,
            style = LocalAppTypography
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
    properties: q_2 = q_2(),
    content: @Composable () -> Unit
) {
    // onDismissRequest goes both to the dialog window and to the content, so the buttons can
    // dismiss too.
    b_2.a(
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
    // Always padded by 8dp, even when the caller passes no padding.
    val containerModifier = modifier.padding(8.dp)
    val containerColor = n0_2.a_5.current.m()
    val containerShape = l6_2.a_5.current.b

    k7_2.a(
        containerModifier,
        containerShape,
        containerColor,
        n0_2.b(containerColor)
    ) {
        Column {
            // A null, empty or whitespace-only title renders no title row and no title padding.
            if (title != null && !title.isBlank()) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 20.dp, end = 24.dp),
                    style = LocalAppTypography
                        .current
                        .subheading
                )
            }
            // These values reach only the body content, not the title or the buttons.
            CompositionLocalProvider(
                u8_2.a_5 provides LocalAppTypography
                    .current
                    .bodyTwo,
                s0_2.a_5 provides 1f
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
private fun AlertDialogButtons(
    onDismissRequest: () -> Unit,
    buttons: List<AlertDialogButton>
) {
    // An empty list renders no button row at all.
    if (buttons.isEmpty()) return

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
