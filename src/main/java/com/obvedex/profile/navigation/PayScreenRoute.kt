/*
 * Sealed route type with one serializable destination, the View data object.
 */
package com.obvedex.profile.navigation

import kotlinx.serialization.Serializable

sealed class PayScreenRoute {
    @Serializable data object View : PayScreenRoute()
}
