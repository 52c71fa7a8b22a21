/*
 * Supplies the enter transition for a screen reached by forward navigation by calling
 * screenEnterTransition with true; the scope is ignored.
 */
package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object NavHostTrue : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return screenEnterTransition(true)
    }
}
