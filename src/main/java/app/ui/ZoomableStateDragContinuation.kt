/*
 * Applies one drag offset to a ZoomableState by snapping its two translations, each in a coroutine
 * launched in the caller's scope.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ZoomableStateDragContinuation(private val state: ZoomableState, private val dragAmount: Offset) {
  /**
   * Snaps translateY to its current value plus the drag's y.
   */
  private class DragXContinuation(private val state: ZoomableState, private val dragAmount: Offset) {
    suspend fun run() {
      state.translateY.apply {
        snapTo(value + dragAmount.y)
      }
    }
  }

  /**
   * Snaps translateX to its current value plus the drag's x.
   */
  private class DragYContinuation(private val state: ZoomableState, private val dragAmount: Offset) {
    suspend fun run() {
      state.translateX.apply {
        snapTo(value + dragAmount.x)
      }
    }
  }

  // Both translations are moved concurrently.
  fun CoroutineScope.drag(): Job {
      launch { DragXContinuation(state, dragAmount).run() }
      // Only the translateX job is returned, so cancelling or joining it leaves the translateY
      // update alone.
      return launch { DragYContinuation(state, dragAmount).run() }
  }
}
