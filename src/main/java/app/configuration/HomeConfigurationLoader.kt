/*
 * Loads the home navigation configuration for one organization and maps its items into a
 * NavigationConfiguration whose first argument is 0.
 */
package app.configuration

import app.navigation3.NavigationConfiguration
import app.screens.ScreenItemMapper

class HomeConfigurationLoader(
    private val repository: ConfigurationRepository,
    private val orgID: String,
) {
    suspend fun load(): NavigationConfiguration {
        // getOrThrow turns a failed fetch into a thrown exception for the caller.
        val response = repository.adapter.fetchNavigation(orgID).getOrThrow()
        return NavigationConfiguration(0, screens = ScreenItemMapper.mapEntities(response.items))
    }
}
