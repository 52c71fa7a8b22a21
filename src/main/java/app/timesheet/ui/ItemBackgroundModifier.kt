/*
 * Builds a Compose modifier that fills an item with a theme-dependent colour in a shape chosen
 * from its ItemPosition, then clips later content to that same shape. Because invoke reads
 * composition locals and resources, it can only be called from inside a composable.
 */
package app.timesheet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

// Background whose rounded corners follow the item's position within its group.
class ItemBackgroundModifier(private val position: ItemPosition) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Top rounds only the upper corners, Bottom only the lower ones, and Middle stays square,
        // so a run of Top, Middle and Bottom items forms one outline with 8 dp outer corners.
        val rectangle = when (position) {
            ItemPosition.Top -> RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            )

            ItemPosition.Bottom -> RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomStart = 8.dp,
                bottomEnd = 8.dp
            )

            ItemPosition.Middle -> RectangleShape

            ItemPosition.Single -> RoundedCornerShape(8.dp)
        }
        val borderColor = if (LocalDarkTheme.current) {
            colorResource(R.color.newDenim)
        } else {
            colorResource(R.color.frost300)
        }

        // The fill carries the shape itself; the clip after it affects whatever follows in the
        // chain and the item's content.
        return modifier
            .background(borderColor, shape = rectangle)
            .clip(rectangle)
    }
}
