/*
 * Shows a header row with the caller's text and a Show/Hide button, and animates the caller's
 * content in or out below it. The expanded flag is a MutableState the caller may pass in, so a
 * parent can read or set it. By default rememberToggleState keeps it local, starting collapsed.
 * Tapping the button flips the flag, which changes the button label and drives the animated
 * visibility.
 */
package app.document

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    expanded: MutableState<Boolean> = rememberToggleState(),
    text: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier) {
        // The text box and the button both align by first baseline, so the label and the button
        // text sit on one line even when their heights differ.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Box(
                modifier = Modifier.alignBy(FirstBaseline),
                contentAlignment = Alignment.TopStart
            ) {
                // The text lambda inherits the surface detail style, and its own Text calls can
                // still override it.
                val surfaceColors = resolveSurfaceColors().detailStyle
                ProvideTextStyle(value = surfaceColors) {
                    text()
                }
            }
            TextButton(
                onClick = { expanded.value = !expanded.value },
                modifier = Modifier
                    .alignBy(FirstBaseline)
                    .testTag("Show hide button"),
                content = {
                    Text(
                        stringResource(if (expanded.value) R.string.hide else R.string.show),
                        style = resolveSurfaceColors().button
                    )
                }
            )
        }
        // Once collapsed, content leaves composition after the exit animation, so state held
        // inside it is not kept.
        AnimatedVisibility(
            visible = expanded.value,
        ) {
            content()
        }
    }
}

@Composable
fun rememberToggleState(value: Boolean = false): MutableState<Boolean> {
    // The value argument is read only on first composition; later changes to it are ignored.
    return androidx.compose.runtime.remember {
        mutableStateOf(value)
    }
}
