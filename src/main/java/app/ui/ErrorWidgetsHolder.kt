package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R

/**
 * Widgets shown in place of content that could not be loaded.
 */
object ErrorWidgets {
    /**
     * A centred title saying what failed to load, with a try again button below it only when
     * [action] is given. Like the top-level LoadFailureWidget, it is as wide as its parent when no
     * modifier is passed.
     */
    @Composable
    fun LoadFailureWidget(
        modifier: Modifier = Modifier.fillMaxWidth(),
        title: String,
        action: (() -> Unit)? = null,
    ) {
        Column(
            modifier = modifier
                .testTag("Load failure widget")
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                style = resolveSurfaceColors().title,
                color = resolvePalette().content.primary,
                textAlign = TextAlign.Center,
            )
            if (action != null) {
                Spacer(Modifier.height(24.dp))
                PrimaryButton(onClick = action) {
                    Text(text = stringResource(R.string.load_failure_try_again))
                }
            }
        }
    }
    /**
     * A centred card: the [image], the [title] and the [additionalInfo] below it, and, when there
     * is one, the monitoring session id, so support can find the session.
     */
    @Composable
    fun ImageTitleCard(
        image: @Composable () -> Unit,
        title: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        additionalInfo: (@Composable () -> Unit)? = null,
        currentSessionId: String? = null,
    ) {
        Column(
            modifier = modifier.padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            image()
            Spacer(Modifier.height(24.dp))
            ProvideTextStyle(resolveSurfaceColors().title.copy(color = resolvePalette().content.primary, textAlign = TextAlign.Center)) { title() }
            if (additionalInfo != null) {
                Spacer(Modifier.height(8.dp))
                ProvideTextStyle(resolveSurfaceColors().body.copy(color = resolvePalette().content.secondary, textAlign = TextAlign.Center)) { additionalInfo() }
            }
            if (currentSessionId != null) {
                Spacer(Modifier.height(16.dp))
                Text(
                    text = currentSessionId,
                    style = resolveSurfaceColors().caption,
                    color = resolvePalette().content.tertiary,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
