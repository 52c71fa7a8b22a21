/*
 * Stacks team presence avatars above an optional temporary expectation message in a column spaced
 * 16 dp apart.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.m5.components.TemporaryExpectationsComponent
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceAvatars
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceState

@Composable
fun TeamPresenceBar(
    modifier: Modifier = Modifier,
    teamPresenceState: TeamPresenceState,
    temporaryExpectation: String? = null,
) {
    // The caller's modifier applies to the column, not to the avatars.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TeamPresenceAvatars(teamPresenceState = teamPresenceState)
        // Null skips the expectation entirely, leaving only the avatars and no extra spacing.
        temporaryExpectation?.let { TemporaryExpectationsComponent(it) }
    }
}
