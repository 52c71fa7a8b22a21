/*
 * Measure policy that measures its single child with the incoming constraints and writes the
 * child's measured height and width into the two shared int states. It then sizes itself to the
 * maximum width and height of the constraints. Placement of the child is left to
 * CenterLayoutBlock, which receives the ZoomableState.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

class LayoutMeasurePolicy(
    private val heightState: MutableIntState,
    private val widthState: MutableIntState,
    private val placement: ZoomableState,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        heightState.intValue = placeable.height
        widthState.intValue = placeable.width
        val maxWidth = constraints.maxWidth
        val maxHeight = constraints.maxHeight
        return measureScope.layout(maxWidth, maxHeight, emptyMap(), CenterLayoutBlock(placeable, constraints, placement))
    }
}
