/*
 * Draws the screen shown while login is in progress: a full-screen coloured Box that centres a
 * card holding body text, a login message and a cancel button. The two composables take opposite
 * background slots from the theme. In a light theme the card is primary over a secondary backdrop,
 * and in a dark theme it is the reverse. The cancel callback is the only input and passes
 * unchanged from LoginScreen to the button.
 */
package app.lock.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.snackbar.BodyText
import app.snackbar.OutlinedTextButton
import app.snackbar.Surface
import app.snackbar.Text
import app.snackbar.ThemeLocals
import com.obvedex.payday.R

@Composable
fun LoginPrompt(
    modifier: Modifier = Modifier,
    onCancelClicked: () -> Unit,
) {
    Surface(
        modifier = modifier.sizeIn(minWidth = 196.dp, minHeight = 196.dp),
        shape = RoundedCornerShape(4),
        color = if (ThemeLocals.localTheme.current.isLight) {
            ThemeLocals.localTheme.current.background.primary
        } else {
            ThemeLocals.localTheme.current.background.secondary
        },
        elevation = 1.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BodyText(
                modifier = Modifier.padding(top = 32.dp)
            )
            Text(
                stringResource(R.string.identity_login_message),
                modifier = Modifier.padding(top = 16.dp)
            )
            // Bottom padding of 4dp keeps the button off the card's lower edge, while the top
            // padding of 16dp spaces it from the message.
            OutlinedTextButton(
                text = stringResource(R.string.identity_cancel_login),
                onClick = onCancelClicked,
                modifier = Modifier.padding(top = 16.dp, bottom = 4.dp)
            )
        }
    }
}

@Composable
fun LoginScreen(
    onCancelClicked: () -> Unit,
) {
    // Backdrop colour: secondary in a light theme and primary in a dark one, the opposite of
    // LoginPrompt.
    val color = if (ThemeLocals.localTheme.current.isLight) {
        ThemeLocals.localTheme.current.background.secondary
    } else {
        ThemeLocals.localTheme.current.background.primary
    }
    Box(
        modifier = Modifier.fillMaxSize().background(color),
        contentAlignment = Alignment.Center
    ) {
        LoginPrompt(
            onCancelClicked = onCancelClicked
        )
    }
}
