package app.compose.screens

import j1.h3_2
import q1.j_2

/**
 * Holds only the resource id; the icon is resolved through the composer each time this runs.
 */
class IconLambda(val iconRes: Int) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.x()
        } else {
            h3_2.a(
                z2.d_2.a(
                    iconRes,
                    composer
                ), null, null, 0L, composer, 56, 12)
        }
    }
}
