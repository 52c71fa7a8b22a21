/*
 * Stacks one ClaimEventRow per event in a column tagged for tests, keeping list order; an empty
 * list yields an empty column.
 */
package expense.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.expense.ClaimEvent

/**
 * The AnimatedVisibilityScope receiver means this can only be called from inside an animated
 * visibility content block.
 */
@Composable
fun AnimatedVisibilityScope.ClaimEventListView(events: List<ClaimEvent>) {
    Column(
        modifier = Modifier.testTag("Claim event list")
    ) {
        events.forEach { event ->
            ClaimEventRow(event)
        }
    }
}
