/*
 * Binds one screen to a click callback as a no-argument function.
 */
package profile

import app.navigation3.Screen

class ItemClickAction(val onClick: (Screen) -> Unit, val item: Screen) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }

}
