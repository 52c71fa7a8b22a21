/*
 * Screen callback that ignores every screen, passed by the expenses settings preview.
 */
package profile

import app.navigation3.Screen

object ExpensesSettingsNoOpAction : Function1<Screen, Unit> {
    override fun invoke(screen: Screen) {
    }
}
