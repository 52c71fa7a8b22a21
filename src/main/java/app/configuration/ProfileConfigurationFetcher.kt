/*
 * Works like the home fetcher but for the profile: each call runs a new ProfileConfigurationLoader
 * for the key inside safeApiCall.
 */
package app.configuration

import app.navigation3.NavigationConfiguration
import app.network.safeApiCall

class ProfileConfigurationFetcher(
    private val repository: ConfigurationRepository,
    private val key: String,
) : suspend () -> NavigationConfiguration {
    override suspend fun invoke(): NavigationConfiguration =
        safeApiCall {
            ProfileConfigurationLoader(repository, key).load()
        }
}
