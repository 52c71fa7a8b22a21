/*
 * Opens one private SharedPreferences file through the config's application and names the key
 * under which an environment id is stored.
 */
package app.identity5

import android.content.Context
import android.content.SharedPreferences
import identity.IdentityConfig

class IdentityPreferences(
    config: IdentityConfig
) {
    companion object {
        const val IDENTITY_ENVIRONMENT_KEY = "com.obvedex.identity.integration.IDENTITY_ENVIRONMENT_KEY"
    }

    val preferences: SharedPreferences =
        config.application.getSharedPreferences("com.obvedex.identity.integration", Context.MODE_PRIVATE)
}
