/*
 * Shared shape whose corners are rounded by 50 percent, giving pill-shaped outlines.
 */
package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape

object CornerDefaults {
    val defaultShape = RoundedCornerShape(50)
}
