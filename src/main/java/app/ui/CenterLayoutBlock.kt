/*
 * Placement block that centers a measured child within the maximum constraints and applies
 * GraphicsLayerBlock(inset) as its layer.
 */
package app.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class CenterLayoutBlock(val placeable: Placeable, val constraints: Constraints, val inset: ZoomableState): (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // Example: maxWidth 400 and width 300 give x 50, and integer division truncates odd
            // gaps.
            placeable.placeWithLayer((constraints.maxWidth - placeable.width)/2, (constraints.maxHeight - placeable.height)/2, layerBlock = GraphicsLayerBlock(inset))
        }
    }
}
