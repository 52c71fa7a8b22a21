/*
 * A content-less 56dp circular button with a 2dp white border that calls onClick only while
 * enabled. The enabled flag also switches its fill from white to the grey5 colour resource.
 */
package app.camera.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.obvedex.payday.R

@Composable
internal fun selectableBox(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val backgroundColor = if (enabled) {
        colorResource(R.color.grey5)
    } else {
        Color.White
    }
    // The caller's modifier is chained after size(56.dp), so a size it sets cannot enlarge the
    // circle beyond 56dp.
    Surface(
        modifier = Modifier
            .size(56.dp)
            .clickable(
                enabled = enabled,
                onClick = onClick,
            )
            .then(modifier),
        shape = CircleShape,
        color = backgroundColor,
        border = BorderStroke(2.dp, Color.White),
        content = {},
    )
}
