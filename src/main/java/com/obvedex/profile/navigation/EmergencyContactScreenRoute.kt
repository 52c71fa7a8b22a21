/*
 * Sealed route type with two serializable object destinations, View and Edit; only these two
 * objects extend it.
 */
package com.obvedex.profile.navigation

import kotlinx.serialization.Serializable

sealed class EmergencyContactScreenRoute {
    @Serializable data object View : EmergencyContactScreenRoute()
    @Serializable data object Edit : EmergencyContactScreenRoute()
}
