/*
 * Pairs a background and content color with value equality: instances are equal when both colors
 * match, and the hash is 31 × background hash + content hash.
 */
package app.snackbar

import androidx.compose.ui.graphics.Color

class AvatarColor(
    val background: Color,
    val content: Color,
) {
    override fun equals(other: kotlin.Any?): Boolean = this === other || (other is AvatarColor
            && background == other.background
            && content == other.content)

    override fun hashCode(): Int = 31 * background.hashCode() + content.hashCode()
    override fun toString(): String = "AvatarColor(background=${background}, content=${content})"
}
