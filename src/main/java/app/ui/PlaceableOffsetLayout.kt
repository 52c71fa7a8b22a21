/*
 * Placement block that puts one placeable at x equal to slotIndex, bottom-aligned within
 * value.maxHeight.
 */
package app.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class PlaceableOffsetLayout(
    val placeable: Placeable,
    val slotIndex: Int,
    val value: Constraints
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) {
            // Aligns the placeable with the bottom of the available height.
            placeable.place(
                slotIndex,
                maxOf(value.maxHeight - placeable.height, 0)
            )
        }
    }
}
