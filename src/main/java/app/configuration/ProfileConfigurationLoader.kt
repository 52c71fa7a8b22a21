/*
 * Loads the profile navigation configuration named by the tenant file, mapping its items the same
 * way as the home loader.
 */
package app.configuration

import app.navigation3.NavigationConfiguration
import app.screens.ScreenItemMapper
import retrofit2.await

class ProfileConfigurationLoader(
    private val repository: ConfigurationRepository,
    private val tenantFile: String,
) {
    suspend fun load(): NavigationConfiguration {
        // Retrofit's await suspends until the call finishes and throws on an unsuccessful HTTP
        // response instead of returning a Result.
        val response = repository.adapter.fetchNavigationCall(tenantFile).await()
        return NavigationConfiguration(0, screens = ScreenItemMapper.mapEntities(response.items))
    }
}
