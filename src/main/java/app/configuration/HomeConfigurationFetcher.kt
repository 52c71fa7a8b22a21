package app.configuration

import app.navigation3.NavigationConfiguration
import app.network.safeApiCall

class HomeConfigurationFetcher(
    private val repository: ConfigurationRepository,
    private val organizationId: String,
) {
    /**
     * Builds a new loader on every call, so no state carries over between fetches.
     */
    suspend fun fetch(): Result<NavigationConfiguration> =
        safeApiCall {
            HomeConfigurationLoader(repository, organizationId).load()
        }
}
