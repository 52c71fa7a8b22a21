/*
 * Applies a ZoomableState's single scale to both axes and its translation offsets to a graphics
 * layer.
 */
package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerBlock(private val state: ZoomableState) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = state.scale
        graphicsLayer.scaleY = state.scale
        // Translations are converted to Float for the layer.
        graphicsLayer.translationX = state.translateX.value.toFloat()
        graphicsLayer.translationY = state.translateY.value.toFloat()
    }
}
