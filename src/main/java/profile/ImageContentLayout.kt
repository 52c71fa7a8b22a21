package profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * Lays out two subcomposed slots, an image and content. The content is given
 * the width left beside the widest image.
 */
internal class ImageContentLayout(
    private val imageSlot: @Composable () -> Unit,
    private val contentSlot: @Composable () -> Unit,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(measureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // 16.dp converted to pixels and truncated; at density 2.0 this is 32, which makes slot 64.
        val space = with(measureScope) { 16.dp.toPx() }.toInt()
        val slot = space * 2

        // Images are measured without constraints
        val measuredImages = measureScope.subcompose("image", imageSlot).map {
            it.measure(Constraints())
        }

        // Throws if the image slot emits no child. Width and height maxima may come from different
        // images.
        val maxImageWidth = measuredImages.maxByOrNull { it.width }!!.width
        val maxImageHeight = measuredImages.maxByOrNull { it.height }!!.height
        // For example, maxWidth 1080, widest image 96 and space 32 leave 952 px for content.
        val availableContentWidth = constraints.maxWidth - maxImageWidth - space

        // The content may use the width left beside the widest image
        val contentLayout = measureScope.subcompose("content", contentSlot).map {
            it.measure(Constraints(maxWidth = availableContentWidth))
        }

        // The content slot must also emit at least one child.
        val maxContentLayoutHeight = contentLayout.maxByOrNull { it.height }!!.height
        // For example, image height 80 plus space 32 gives 112, which wins over content of 100.
        val height = maxOf(
            space + maxImageHeight,
            maxContentLayoutHeight,
        )

        return measureScope.layout(
            width = constraints.maxWidth,
            height = height,
        ) { ProfileRowPlacement(measuredImages, contentLayout, slot, height, maxImageHeight, maxImageWidth, maxContentLayoutHeight)(this) }
    }
}
