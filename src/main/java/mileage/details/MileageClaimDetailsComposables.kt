/*
 * Holds a composable navigation destination that reads the "url" argument from the back-stack
 * entry, throwing if it is absent, and passes it to showUrl.
 */
package mileage.details

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.action.showUrl

class MileageClaimDetailsComposables {
    companion object {
        val mileageDetailsRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            val url = it.arguments?.getString("url")!!
            showUrl(url)
        }
    }
}
