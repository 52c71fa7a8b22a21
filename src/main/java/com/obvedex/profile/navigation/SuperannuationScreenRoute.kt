/*
 * Lists the superannuation destinations, which hold a single serializable View object with no
 * arguments.
 */
package com.obvedex.profile.navigation

import kotlinx.serialization.Serializable

sealed class SuperannuationScreenRoute {
    @Serializable
    data object View: SuperannuationScreenRoute()
}
