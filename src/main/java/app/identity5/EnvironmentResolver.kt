package app.identity5

import identity.IdentityConfig
import identity.IdentityEnvironment

class EnvironmentResolver(
    private val config: IdentityConfig,
    val preferences: IdentityPreferences
) {
    /**
     * Non-debug builds always get production. Debug builds use the stored environment id, falling
     * back to production when nothing is stored or the id is not among debugEnvironments.
     */
    fun selectEnvironment(): IdentityEnvironment {
        // Return prod environment unless debug
        if (!config.debug) {
            return config.productionEnvironment
        }

        // A missing stored id returns production without scanning the debug list.
        val storedEnvironmentId = preferences.preferences.getString(IdentityPreferences.IDENTITY_ENVIRONMENT_KEY, null)
            ?: return config.productionEnvironment

        // Debug build, check to see if stored environment is valid
        // If not, default to prod
        val matchingEnvironment = config.debugEnvironments.find { it.id == storedEnvironmentId }
        return matchingEnvironment ?: config.productionEnvironment
    }
}
