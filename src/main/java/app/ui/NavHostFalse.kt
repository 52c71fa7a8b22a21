/*
 * Supplies the enter transition for a screen shown again after a back pop by calling
 * screenEnterTransition with false; the scope is ignored.
 */
package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object NavHostFalse : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return screenEnterTransition(false)
    }
}
