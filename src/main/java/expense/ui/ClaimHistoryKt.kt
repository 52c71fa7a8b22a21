/*
 * Renders a collapsible status history for a claim: a header row with a title and a show/hide
 * button, and below it an animated list with one row per event. The section does not store whether
 * it is open. The caller passes isVisible and changes it through onToggleVisibility, so the button
 * label and the list visibility both follow that one flag. Each event row shows an optional
 * avatar, the user's name, and a status label joined to a month-and-year date.
 */
package expense.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.expense.ClaimEvent
import app.ui.avatarWithInitials
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R
import expense.labels.getStatusLabel
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton

@Composable
fun ClaimHistorySection(
    history: List<ClaimEvent>,
    isVisible: Boolean,
    onToggleVisibility: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isDarkTheme = LocalDarkTheme.current
    // The panel colour comes from LocalDarkTheme, with one colour resource for dark theme and
    // another for light.
    val backgroundColor =
        if (isDarkTheme) colorResource(id = R.color.newDenim) else colorResource(id = R.color.frost300)

    Column(
        modifier = modifier
            .background(backgroundColor)
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 4.dp)
            .fillMaxWidth()
    ) {
        // SpaceBetween puts the title at the start and the button at the end. Both use
        // alignBy(FirstBaseline), so their text lines up even though h6 and body1 differ in size.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(id = R.string.label_status_history),
                modifier = Modifier.alignBy(FirstBaseline),
                style = MaterialTheme.typography.h6,
            )

            TextButton(
                onClick = { onToggleVisibility() },
                modifier =
                Modifier.alignBy(FirstBaseline).testTag("Show hide button"),
                content = {
                    Text(
                        text =
                            stringResource(
                                id =
                                    if (isVisible)
                                        R.string.label_hide
                                    else
                                        R.string.label_show
                            ),
                        style = MaterialTheme.typography.body1,
                    )
                }
            )
        }

        // Events render in list order when visible. An empty history gives an empty column under
        // the header.
        AnimatedVisibility(visible = isVisible) {
            Column {
                history.forEach { event ->
                    ClaimEventRow(
                        claimEvent = event
                    )
                }
            }
        }
    }
}

@Composable
fun ClaimEventRow(claimEvent: ClaimEvent) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
    ) {
        // The avatar is drawn only when both user and avatar are non-null. Otherwise the text
        // column starts at the row's left edge, after its own 16dp padding.
        claimEvent.user?.avatar?.let { avatar ->
            avatarWithInitials(
                backgroundColor = Color(avatar.background),
                textColor = Color(avatar.foreground),
                initials = avatar.initials,
            )
        }

        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp
            )
        ) {
            val resources = LocalContext.current.resources
            val statusLabel = claimEvent.status.getStatusLabel(resources, true)
            // The pattern gives the full month name and a four-digit year in the device locale. A
            // null utcDate becomes an empty string, so the line reads "<label> • " with nothing
            // after the bullet.
            val formattedDate = claimEvent.utcDate?.let {
                val sdf = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                sdf.format(it)
            } ?: ""

            // A null user leaves an empty name line but still draws the status line below it.
            Text(
                text = claimEvent.user?.displayName ?: "",
                style = MaterialTheme.typography.subtitle1,
            )

            Text(
                text = "$statusLabel \u2022 $formattedDate",
                style = MaterialTheme.typography.body2.copy(
                    color = if (LocalDarkTheme.current)
                        colorResource(id = R.color.neutralsWhite75)
                    else
                        colorResource(id = R.color.neutralsGrey3)
                ),
            )
        }
    }
}
