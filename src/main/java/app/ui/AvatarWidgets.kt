/*
 * Draws avatars, circular by default. avatarWithDisplayName gets a text color, a background color
 * and initials for a name from AvatarUtils, then passes them to avatarWithInitials.
 * avatarWithInitials stacks the initials under an optional image inside a shaped surface, and
 * AvatarShape supplies the default shape for both.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.AvatarUtils
import com.skydoves.landscapist.glide.GlideImage

/**
 * Avatar showing [initials] on a [backgroundColor] surface, with an optional [image] drawn on top.
 */
@Composable
fun avatarWithInitials(
    backgroundColor: Color,
    textColor: Color,
    initials: String,
    modifier: Modifier = Modifier,
    image: Any? = null,
    size: Dp = 32.dp,
    fontSize: TextUnit = 12.sp,
    shape: Shape = AvatarShape,
) {
    // The surface paints the background color and clips its content to shape, so a square image is
    // also cut to the circle.
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
    ) {
        // Box children are drawn in order, so the image placed after the text covers the initials;
        // wherever the image leaves pixels undrawn, the initials stay visible.
        Box(
            modifier = Modifier.size(size, size),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = initials,
                color = textColor,
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
            )
            // A Painter is drawn directly and any other non-null value goes to GlideImage as its
            // model; null leaves only the initials.
            if (image is Painter) {
                Image(painter = image, contentDescription = null, modifier = Modifier.size(size))
            } else if (image != null) {
                GlideImage(imageModel = ConstantProvider(image), modifier = Modifier.size(size))
            }
        }
    }
}

/**
 * Avatar whose colors and initials are derived from [displayName].
 */
@Composable
fun avatarWithDisplayName(
    modifier: Modifier = Modifier,
    image: Any? = null,
    size: Dp = 32.dp,
    fontSize: TextUnit = 12.sp,
    shape: Shape = AvatarShape,
    initialCount: Int = 2,
    displayName: String,
) {
    // colorsFor yields the text color first and the background color second, so this destructuring
    // order must match it.
    val (textColor, backgroundColor) = AvatarUtils.colorsFor(displayName)
    avatarWithInitials(
        backgroundColor = backgroundColor,
        textColor = textColor,
        initials = AvatarUtils.initials(initialCount, displayName),
        modifier = modifier,
        image = image,
        size = size,
        fontSize = fontSize,
        shape = shape,
    )
}

/** The default avatar outline: a circle. */
val AvatarShape: Shape = CircleShape
