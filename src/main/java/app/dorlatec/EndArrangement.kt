/*
 * Vertical arrangement that stacks every child except the last from the top with no gaps, and pins
 * the last child to the bottom edge.
 */
package app.dorlatec

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

object EndArrangement : Arrangement.Vertical {
    override val spacing = 0.dp

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray
    ) {
        var currentOffset = 0
        for ((index, size) in sizes.withIndex()) {
            // Example: totalSize 100 and sizes [20, 30, 10] give positions 0, 20 and 90. A single
            // child sits at the bottom.
            if (index == sizes.size - 1) {
                // Place bottom aligned
                outPositions[index] = totalSize - size
            } else {
                // Place top aligned
                outPositions[index] = currentOffset
                currentOffset += size
            }
        }
    }
}
