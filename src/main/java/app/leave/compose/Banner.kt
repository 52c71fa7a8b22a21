package app.leave.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import app.ui.SessionText
import app.ui.TextButton
import com.obvedex.payday.R

/** A failure banner: its title, a description, the monitoring session id when there is one, and a retry. */
@Composable
fun Banner(
    title: @Composable () -> Unit,
    description: @Composable () -> Unit,
    sessionId: String?,
    onRetry: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        ProvideTextStyle(resolveSurfaceColors().title.copy(color = resolvePalette().content.primary)) { title() }
        ProvideTextStyle(resolveSurfaceColors().body.copy(color = resolvePalette().content.secondary)) { description() }
        if (sessionId != null) SessionText(sessionId)
        TextButton(onClick = onRetry) { Text(stringResource(R.string.load_failure_try_again)) }
    }
}
