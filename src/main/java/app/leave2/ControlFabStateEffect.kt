package app.leave2

import androidx.compose.runtime.snapshotFlow
import app.ui.BooleanStateHolder
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.abs

/**
 * Sets [controlFabState] to true while the absolute toolbar offset shrinks and to false while it grows.
 * An unchanged offset leaves the state as it is.
 */

suspend fun ControlFabStateEffect(
    toolbarScrollFlow: CollapsingToolbarScaffoldState,
    controlFabState: BooleanStateHolder,
) {
    // Starting at zero, the first nonzero offset counts as growth and sets false.
    var previous = 0
    // Only the magnitude is compared, so the sign of the offset never matters.
    snapshotFlow { abs(toolbarScrollFlow.offsetY) }.distinctUntilChanged().collect { offset ->
        if (previous != offset) {
            controlFabState.setState(offset < previous)
        }
        previous = offset
    }
}
