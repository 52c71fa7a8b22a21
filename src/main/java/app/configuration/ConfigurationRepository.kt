/*
 * Holds the navigation API adapter, which the configuration loaders call directly, and two
 * navigation configuration caches from the cache manager, one for home and one for profile.
 */
package app.configuration

import app.navigation2.NavigationApi
import app.navigation3.NavigationConfiguration
import app.navigation3.UserMetaData
import cache.CacheManager

class ConfigurationRepository internal constructor(
    internal val adapter: NavigationApi,
    cacheManager: CacheManager,
) {
    val homeConfigurationCache =
        cacheManager.getOrCreate<NavigationConfiguration>("cache-home-configuration")
    private val profileConfigurationCache =
        cacheManager.getOrCreate<NavigationConfiguration>("cache-profile-configuration")

    companion object {}

    /**
     * Keeps only the intercom attributes and hash, and a failed fetch stays a failure because map
     * changes only a success.
     */
    suspend fun getUserMetadata(userId: String): Result<UserMetaData> =
        adapter.fetchMetadata(userId).map { userMetadata ->
            UserMetaData(
                userMetadata.intercomUserAttributes,
                userMetadata.intercomHash
            )
        }
}
