/*
 * Builds the PIN entry screen in Compose: a top bar with a back button above a layout holding a
 * heading, a caller-supplied dots slot and a numeric pad. PinScreen wraps everything in the app
 * theme and passes its callbacks down through PinEntryLayout to PinPad, whose keys report digit
 * strings, clear or backspace. The screen keeps no PIN state of its own, so callers own the
 * entered count and show it through the dots slot. The dot composables draw four animated
 * indicators from a filled count, and PinErrorContent shows retry or lockout messages based on an
 * ErrorState.
 */
package app.lock.ui2

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.outlined.Backspace
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvedex.payday.R
import app.snackbar.AppTheme
import app.snackbar.Icon
import app.snackbar.IconButton
import app.snackbar.Sheet
import app.snackbar.Text
import app.snackbar.ThemeLocals
import java.util.concurrent.TimeUnit

@Composable
fun PinDotsRow(modifier: Modifier = Modifier, filledCount: Int) {
    // The padding is chained after the caller's modifier, so whatever the caller passes applies
    // outside the 8dp padding.
    PinDots(modifier = modifier.padding(8.dp), filledCount = filledCount)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PinErrorContent(modifier: Modifier = Modifier, filledCount: Int, errorState: ErrorState) {
    val errorMarginTop = 8.dp
    // The box has a fixed 28dp height with centred content, so switching between dots and a
    // one-line message does not move the layout around it; offset shifts drawing without changing
    // the box's measured size.
    Box(
        modifier = modifier
            .padding(errorMarginTop)
            .height(28.dp),
        contentAlignment = Alignment.Center
    ) {
        // Any ErrorState other than the three cases below renders an empty box, with no dots.
        when (errorState) {
            is ErrorState.Idle -> {
                // Idle shows only the dots, with no message.
                PinDots(filledCount = filledCount)
            }
            is ErrorState.NoError -> {
                // Places the message just below the row of dots
                val topMarginSize = ThemeLocals.localTypography.current.icon.size + errorMarginTop
                PinDots(filledCount = filledCount)
                // The offset is one dot height plus the 8dp margin; if the icon size were 24dp,
                // the text would be drawn 32dp below its centred position, clear of the dots.
                Text(
                    text = stringResource(id = R.string.pin_incorrect),
                    modifier = Modifier.offset(y = topMarginSize)
                )
            }
            is ErrorState.Locked -> {
                val millisUntilUnblocked = errorState.millisUntilUnblocked
                // A positive remaining time means a timed lockout; zero or negative falls through
                // to the permanent-lock message below.
                if (millisUntilUnblocked > 0) {
                    // TimeUnit truncates both values and each is then bumped by one, so the shown
                    // count rounds up and never reads zero while time remains; 90,000 ms gives
                    // minutes = 1 + 1 = 2 and seconds = 90 + 1 = 91.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilUnblocked).toInt() + 1
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilUnblocked).toInt() + 1
                    // Minutes are used only when the rounded seconds exceed 60: 90,000 ms shows 2
                    // minutes, 60,000 ms gives 61 seconds and so also 2 minutes, while 59,500 ms
                    // gives 59 + 1 = 60 and stays in seconds.
                    val lockedMessage = if (seconds > 60) {
                        // The count is passed twice: once to pick the plural form and once as the
                        // format argument.
                        pluralStringResource(id = R.plurals.pin_code_try_again_in_minutes, count = minutes, minutes)
                    } else {
                        pluralStringResource(id = R.plurals.pin_code_try_again_in_seconds, count = seconds, seconds)
                    }
                    Text(
                        text = lockedMessage
                    )
                } else {
                    // Show permanent lock
                    Text(
                        modifier = Modifier
                            .height(IntrinsicSize.Min)
                            .heightIn(max = 300.dp),
                        text = stringResource(R.string.pin_permanently_locked_out),
                        textAlign = TextAlign.Center,
                        maxLines = Int.MAX_VALUE
                    )
                }
            }
            else -> {}
        }
    }
}

@Composable
fun PinDot(modifier: Modifier = Modifier, filled: Boolean) {
    // A single transition keyed on filled drives both the size and the colour animations, so they
    // move in step whenever filled flips.
    val transition = updateTransition(targetState = filled, label = "highlightDot")
    // The box is always the full icon size, so a shrinking dot keeps its slot and the row's width
    // stays the same during the animation.
    Box(
        modifier = modifier.size(ThemeLocals.localTypography.current.icon.size),
        contentAlignment = Alignment.Center
    ) {
        // Filled dots grow to the full icon size; empty ones shrink to half of it.
        val size by transition.animateDp(label = "highlightDot") { isFilled ->
            when (isFilled) {
                true -> ThemeLocals.localTypography.current.icon.size
                false -> ThemeLocals.localTypography.current.icon.size / 2
            }
        }
        val color by transition.animateColor(label = "highlightDot") { isFilled ->
            when (isFilled) {
                true -> ThemeLocals.localTheme.current.action.primary
                false -> ThemeLocals.localTheme.current.action.inactiveAction
            }
        }
        Icon(
            imageVector = Icons.Filled.Circle,
            contentDescription = null,
            size = size,
            tint = color
        )
    }
}

@Composable
fun PinDots(modifier: Modifier = Modifier, filledCount: Int) {
    Row(
        modifier = modifier,
    ) {
        // There are always exactly four dots, and dot i is filled when i < filledCount: a count of
        // 2 fills dots 0 and 1, 0 or less fills none, and 4 or more fills all four.
        for (i in 0 until 4) {
            PinDot(Modifier.padding(horizontal = 4.dp), filled = i <= filledCount - 1)
        }
    }
}

@Composable
fun PinScreen(
    isSecure: Boolean,
    heading: String,
    deleteEnabled: Boolean,
    pinCodeDots: @Composable () -> Unit,
    onPinPadDigitClicked: (String) -> Unit,
    onClearClicked: () -> Unit,
    onBackspaceClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // AppTheme wraps everything so the theme locals read further down are provided.
    AppTheme.ThemedContent {
        // The top bar takes its colours and elevation from the typography local, read inside
        // ThemedContent. The back icon calls onBackClicked directly, and every other callback is
        // forwarded unchanged to PinEntryLayout.
        Sheet(
            header = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back", onClick = onBackClicked)
                    },
                    backgroundColor = ThemeLocals.localTypography.current.topAppBar.background,
                    contentColor = ThemeLocals.localTypography.current.topAppBar.content,
                    elevation = ThemeLocals.localTypography.current.topAppBar.elevation,
                )
            },
            content = {
                PinEntryLayout(
                    isSecure = isSecure,
                    heading = heading,
                    deleteEnabled = deleteEnabled,
                    pinCodeDots = pinCodeDots,
                    onPinPadDigitClicked = onPinPadDigitClicked,
                    onClearClicked = onClearClicked,
                    onBackspaceClicked = onBackspaceClicked
                )
            }
        )
    }
}

@Composable
fun PinPad(
    modifier: Modifier = Modifier,
    buttonsEnabled: Boolean,
    isSecure: Boolean,
    onDigit: (String) -> Unit,
    onClear: () -> Unit,
    onBackspace: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // Three rows of three digits are labelled row * 3 + col + 1, giving 1 to 9 in reading
        // order; for example, row 2, col 0 gives 7.
        for (row in 0..2) {
            // Each row takes an equal weighted share of the column's height without being forced
            // to fill it. The keys split the width into thirds, and aspectRatio in each key keeps
            // it square.
            Row(modifier = Modifier.weight(1f, fill = false).fillMaxWidth()) {
                for (col in 0..2) {
                    // number is a fresh val on each iteration, so each key's click lambda captures
                    // its own digit.
                    val number = (row * 3 + col + 1).toString()
                    PinKey(
                        modifier = Modifier.weight(1f),
                        buttonsEnabled = buttonsEnabled,
                        number = number,
                        onClick = { onDigit(number) }
                    )
                }
            }
        }
        // The bottom row holds clear, 0 and backspace. Clear and backspace follow the isSecure
        // parameter, while the 0 key follows buttonsEnabled like the other digits.
        Row(modifier = Modifier.weight(1f, fill = false).fillMaxWidth()) {
            PinClearButton(
                modifier = Modifier.weight(1f),
                buttonsEnabled = isSecure,
                onClear
            )
            PinKey(
                modifier = Modifier.weight(1f),
                buttonsEnabled = buttonsEnabled,
                number = "0",
                onClick = { onDigit("0") }
            )
            PinBackspaceButton(
                modifier = Modifier.weight(1f),
                buttonsEnabled = isSecure,
                onBackspace
            )
        }
    }
}

@Composable
fun PinBackspaceButton(modifier: Modifier = Modifier, buttonsEnabled: Boolean, onBackspace: () -> Unit) {
    // Clipping to a circle before clickable keeps the ripple inside the round key. When
    // buttonsEnabled is false, clickable ignores taps and the icon takes the inactive action
    // colour instead of the primary content colour.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = ThemeLocals.localTypography.current.buttonPrimary.ripple),
                enabled = buttonsEnabled,
                onClick = onBackspace
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            Icons.Outlined.Backspace,
            "Backspace",
            tint = if (buttonsEnabled) ThemeLocals.localTheme.current.content.primary else ThemeLocals.localTheme.current.action.inactiveAction
        )
    }
}

@Composable
fun PinClearButton(modifier: Modifier = Modifier, buttonsEnabled: Boolean, onBackspace: () -> Unit) {
    // This uses the same square, circular, rippled box as the backspace and digit keys. The lambda
    // passed as onBackspace is what runs on tap, and PinPad passes its onClear here.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = ThemeLocals.localTypography.current.buttonPrimary.ripple),
                enabled = buttonsEnabled,
                onClick = onBackspace
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "Clear",
            color = if (buttonsEnabled) ThemeLocals.localTheme.current.content.primary else ThemeLocals.localTheme.current.action.inactiveAction,
            style = ThemeLocals.localConfig.current.label
        )
    }
}

@Composable
fun PinKey(modifier: Modifier = Modifier, buttonsEnabled: Boolean, number: String, onClick: () -> Unit) {
    // Each digit key remembers its own interaction source across recompositions. The digit is
    // drawn in the primary content colour when enabled and in the inactive action colour when
    // disabled, and disabled keys ignore taps.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = ThemeLocals.localTypography.current.buttonPrimary.ripple),
                enabled = buttonsEnabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = number,
            color = if (buttonsEnabled) ThemeLocals.localTheme.current.content.primary else ThemeLocals.localTheme.current.action.inactiveAction,
            style = ThemeLocals.localConfig.current.bodyOne
        )
    }
}

@Composable
fun PinEntryLayout(
    modifier: Modifier = Modifier,
    isSecure: Boolean,
    heading: String,
    deleteEnabled: Boolean,
    pinCodeDots: @Composable () -> Unit,
    onPinPadDigitClicked: (String) -> Unit,
    onClearClicked: () -> Unit,
    onBackspaceClicked: () -> Unit
) {
    // The height is split by weight: 30% for the heading and dots, and 70% for the pad.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.weight(0.3f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading uses the headingOne style with its size and weight overridden to 24sp
            // bold, inset 48dp on each side.
            Text(
                modifier = Modifier
                    .padding(start = 48.dp, end = 48.dp, bottom = 8.dp),
                style = ThemeLocals.localConfig.current.headingOne.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center,
                text = heading
            )
            // The caller's composable runs directly under the heading. This layout passes it no
            // state, so the caller must capture the filled count or error state itself.
            pinCodeDots()
        }

        Box(
            modifier = Modifier.weight(0.7f),
            contentAlignment = Alignment.Center
        ) {
            // The pad is centred and capped at 400dp wide. Because the arguments map in this
            // order, isSecure enables the digit keys and deleteEnabled enables the clear and
            // backspace keys.
            PinPad(
                modifier = Modifier.sizeIn(maxWidth = 400.dp),
                buttonsEnabled = isSecure,
                isSecure = deleteEnabled,
                onDigit = onPinPadDigitClicked,
                onClear = onClearClicked,
                onBackspace = onBackspaceClicked,
            )
        }
    }
}
