package app.avatar

import androidx.compose.ui.graphics.Color
import app.snackbar.AvatarColor
import app.theme2.XuiStyles

/**
 * Avatar colours and initials derived from a display name, so one name always gets the same look.
 */
object AvatarUtils {

    /** One of the default avatar colour pairs, picked by the name's hash. */
    fun avatarColors(name: String): AvatarColor {
        val colors = XuiStyles.Avatar.defaultAvatarColors
        return colors[Math.floorMod(name.hashCode(), colors.size)]
    }

    /** The text colour and the background colour for [name], in that order. */
    fun colorsFor(name: String): Pair<Color, Color> = avatarColors(name).let { it.content to it.background }

    /** The upper-case first letters of the first [count] words of [name]; "Jane Ann Doe" gives "JA" for 2. */
    fun initials(count: Int, name: String): String =
        name.split(' ').filter { it.isNotBlank() }.take(count).joinToString("") { it.first().uppercase() }
}
