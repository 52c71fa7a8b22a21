/*
 * Supplies the exit transition for the screen removed by a back pop by calling
 * screenExitTransition with false; the scope is ignored.
 */
package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

object NavHostFalseAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return screenExitTransition(false)
    }
}
