/*
 * Vertical arrangement that first computes positions with equal gaps before, between and after the
 * items, then may override the last item's position.
 */
package app.lock.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// Spaces the items evenly; when there is room left over, the last item is pinned to the end.
object SpaceEvenlyArrangement : Arrangement.Vertical {
    override val spacing: Dp = 0.dp

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray
    ) {
        val consumedSize = sizes.fold(0) { totalSize, size -> totalSize + size }
        // For example, totalSize 100 with sizes 10, 10 and 10 gives a gap of 70/4 = 17.5, so the
        // items are placed at 18, 45 and 73.
        val gapSize = (totalSize - consumedSize).toFloat() / (sizes.size + 1)
        sizes.foldIndexed(gapSize) { index, currentOffset, it ->
            outPositions[index] = currentOffset.roundToInt()
            currentOffset + it + gapSize
        }

        // When the items fill or overflow the space, or there are none, the computed positions
        // stand; the empty check also guards sizes.last().
        if (consumedSize >= totalSize || sizes.isEmpty()) return

        val lastIndex = outPositions.lastIndex
        // In the example above, the last item moves from 73 to 100 - 10 = 90.
        outPositions[lastIndex] = totalSize - sizes.last()
    }
}
