/*
 * A placement block that puts every left item at startX and every right item at startX plus gap.
 * Within each list, all items share one y.
 */
package profile

import androidx.compose.ui.layout.Placeable

internal class ProfileRowPlacement(
    private val leftItems: List<Placeable>,
    private val rightItems: List<Placeable>,
    private val startX: Int,
    private val containerHeight: Int,
    private val leftOffset: Int,
    private val gap: Int,
    private val rightOffset: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            leftItems.forEach { placeable ->
                placeable.place(
                    x = startX,
                    y = containerHeight - leftOffset
                )
            }

            // With containerHeight 100 and rightOffset 20, right items land at y 40; with
            // leftOffset 20, left items land at y 80.
            rightItems.forEach { placeable ->
                placeable.place(
                    x = startX + gap,
                    y = (containerHeight - rightOffset) / 2
                )
            }
        }
    }
}
