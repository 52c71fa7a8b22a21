package app.claims.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import app.ui.BooleanStateHolder
import app.ui.toolbar.ToolbarScrollState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.abs

/**
 * Observes the absolute offset of the toolbar and updates [fabState] whenever it changes:
 * `true` when the offset became smaller, `false` when it became larger.
 *
 * @param toolbarState The toolbar state whose offset is observed.
 * @param fabState The holder that receives the new FAB state.
 */
@Composable
fun ControlFabStateOnToolbarScrollEffect(
  toolbarState: ToolbarScrollState,
  fabState: BooleanStateHolder,
) {
  // A new toolbarState restarts the effect and resets previous to 0.
  LaunchedEffect(key1 = toolbarState) {
    var previous = 0

    snapshotFlow { abs(toolbarState.offset) }
      .distinctUntilChanged()
      .collect { offset ->
        if (previous != offset) {
          fabState.update(offset < previous)
        }
        previous = offset
      }
  }
}
