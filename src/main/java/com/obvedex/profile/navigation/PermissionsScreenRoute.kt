/*
 * Sealed route type limited to one serializable destination, the View object.
 */
package com.obvedex.profile.navigation

import kotlinx.serialization.Serializable

sealed class PermissionsScreenRoute {
    @Serializable data object View : PermissionsScreenRoute()
}
