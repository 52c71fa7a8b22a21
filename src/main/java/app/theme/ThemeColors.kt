package app.theme

import android.graphics.Color
import app.expense.Avatar
import app.expense.AvatarShape

object ThemeColors {
    /** An avatar with the initials in colours given as colour strings ("#RRGGBB"). */
    fun avatar(initials: String, background: String, foreground: String, shape: AvatarShape) =
        Avatar(initials, Color.parseColor(background), Color.parseColor(foreground), shape)
}
