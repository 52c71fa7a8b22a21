package app.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun ChipHost(modifier: Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        // Content must emit at least one child, since maxOf throws on an empty list.
        val maxHeight = placeables.maxOf { it.height }
        val totalWidth = placeables.sumOf { it.width }
        val totalHeight = placeables.sumOf { it.height }
        // Each child is measured against the full constraints, so it fits alone. Only the combined
        // width decides stacking: with maxWidth 300, widths 120 and 200 make 320, so they stack.
        if (totalWidth > constraints.maxWidth) {
            // Not enough room for one row: stack the children, each aligned to the end.
            layout(constraints.maxWidth, totalHeight) {
                var y = 0
                placeables.forEach {
                    it.place(constraints.maxWidth - it.width, y)
                    y += it.height
                }
            }
        } else {
            // One row, filled from the end towards the start.
            layout(constraints.maxWidth, maxHeight) {
                // The first child ends up rightmost. With maxWidth 300 and widths 100 and 80, x
                // goes to 200, then 120.
                var x = constraints.maxWidth
                placeables.forEach {
                    x -= it.width
                    it.place(x, 0)
                }
            }
        }
    }
}
