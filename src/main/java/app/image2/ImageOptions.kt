/*
 * Holds the display settings passed to renderImage, with value equality so that two option sets
 * with the same fields compare equal and hash alike.
 */
package app.image2

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize

class ImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentDescription: String? = null,
    val contentScale: ContentScale = ContentScale.Fit,
    val colorFilter: ColorFilter? = null,
    val alpha: Float = DefaultAlpha,
    val requestSize: IntSize = IntSize(-1, -1)
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageOptions) return false

        if (alignment != other.alignment) return false
        if (contentDescription != other.contentDescription) return false
        if (contentScale != other.contentScale) return false
        if (colorFilter != other.colorFilter) return false
        // compareTo rather than == makes NaN equal to NaN and 0f differ from -0f, which matches
        // the Float.hashCode used below.
        if (alpha.compareTo(other.alpha) != 0) return false
        if (requestSize != other.requestSize) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold: with just two fields a and b, for example, the result would
        // be 31 * a + b.
        var result = alignment.hashCode()
        // hashCode on a nullable value gives 0 for null, so a missing description or filter adds
        // nothing at that step.
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + colorFilter.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + requestSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageOptions(" +
                "alignment=$alignment, " +
                "contentDescription=$contentDescription, " +
                "contentScale=$contentScale, " +
                "colorFilter=$colorFilter, " +
                "alpha=$alpha, " +
                "requestSize=$requestSize" +
                ")"
    }
}
