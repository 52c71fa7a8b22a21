/*
 * Sets symmetric translation limits: x stays within -boundX..boundX and y within -boundY..boundY.
 */
package app.ui

import kotlinx.coroutines.coroutineScope

suspend fun ZoomableState.updateBounds(boundX: Float, boundY: Float) {
    coroutineScope {
        translateX.updateBounds(-boundX, boundX)
        translateY.updateBounds(-boundY, boundY)
    }
}
