/*
 * A suspend function value: each call builds a new HomeConfigurationLoader for the organization
 * and runs it inside safeApiCall.
 */
package app.configuration

import app.navigation3.NavigationConfiguration
import app.network.safeApiCall

class HomeConfigurationFetcher(
    private val repository: ConfigurationRepository,
    private val organizationId: String,
) : suspend () -> NavigationConfiguration {
    override suspend fun invoke(): NavigationConfiguration =
        safeApiCall {
            HomeConfigurationLoader(repository, organizationId).load()
        }
}
