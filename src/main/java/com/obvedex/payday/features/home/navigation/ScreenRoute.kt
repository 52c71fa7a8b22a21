/*
 * Groups home navigation destinations as nested serializable types; the data objects take no
 * arguments.
 */
package com.obvedex.payday.features.home.navigation

import kotlinx.serialization.Serializable

/** Home navigation destinations. */
sealed interface ScreenRoute {
    @Serializable data object StartUp

    @Serializable data object OrganisationsPicker

    @Serializable data object HomeRoot

    /**
     * Defaults to false, so a plain Home() carries isInitialLogin false.
     */
    @Serializable
    data class Home(val isInitialLogin: Boolean = false)

    @Serializable data object ForceUpdate

    /**
     * The serializable enum lets the source travel inside the route.
     */
    @Serializable
    data class NotificationPrompt(val source: NotificationPromptSource)
}
