/*
 * Describes how an avatar is drawn: initials, two packed colour ints and a shape.
 */
package app.expense

import androidx.annotation.ColorInt

data class Avatar(
    val initials: String,
    @ColorInt val background: Int,
    @ColorInt val foreground: Int,
    val shape: AvatarShape
)
