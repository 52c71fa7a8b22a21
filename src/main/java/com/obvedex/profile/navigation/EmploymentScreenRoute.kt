/*
 * Sealed route type whose single destination is the serializable View object.
 */
package com.obvedex.profile.navigation

import kotlinx.serialization.Serializable

sealed class EmploymentScreenRoute {
    @Serializable data object View : EmploymentScreenRoute()
}
