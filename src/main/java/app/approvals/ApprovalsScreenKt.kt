/*
 * Wraps content in a Box that records the content's height the first time it is placed, then pins
 * the Box to that height. rememberSaveable keeps the recorded height when the state is saved and
 * restored.
 */
package app.approvals

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import app.ui.effects.conditional

@Composable
fun ApprovalsScreen(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Height in pixels, null until the first placement.
    val hasContentHeight = rememberSaveable { mutableStateOf<Int?>(null) }
    val density = LocalDensity.current
    // Exactly one of these two conditions holds at a time. For example, a first placement of 600
    // px at density 3 later fixes the Box at 200.dp.
    val modifierWithPlacementLayout = modifier.conditional(hasContentHeight.value == null) {
        // No height known yet: capture it once the content has been placed.
        onPlaced { coordinates ->
            hasContentHeight.value = coordinates.size.height
        }
    }.conditional(hasContentHeight.value != null) {
        // Keep the content at the height captured before.
        height(with(density) { hasContentHeight.value!!.toDp() })
    }
    Box(
        modifier = modifierWithPlacementLayout,
    ) {
        content()
    }
}
