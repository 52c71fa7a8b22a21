package app.configuration

import app.navigation3.NavigationConfiguration
import app.network.safeApiCall

class ProfileConfigurationFetcher(
    private val repository: ConfigurationRepository,
    private val key: String,
) {
    /**
     * The key is handed to the loader as its tenant file; each call builds a new loader.
     */
    suspend fun fetch(): Result<NavigationConfiguration> =
        safeApiCall {
            ProfileConfigurationLoader(repository, key).load()
        }
}
