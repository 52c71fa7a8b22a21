/*
 * Placement block that places no children, leaving the layout empty.
 */
package app.ui

import androidx.compose.ui.layout.Placeable

object EmptyLayoutBlock : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        // Places nothing.
    }
}
