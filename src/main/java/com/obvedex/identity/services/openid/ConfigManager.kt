/*
 * Holds a JSON helper and opens a private SharedPreferences store from the configured application
 * context.
 */
package com.obvedex.identity.services.openid

import android.content.Context
import android.content.SharedPreferences
import identity.IdentityConfig
import app.identity.di.JsonHolder

class ConfigManager(
    config: IdentityConfig,
    val client: JsonHolder,
) {
    /**
     * Opened once at construction, and every instance reads and writes the same named preferences
     * file.
     */
    val preferences: SharedPreferences =
        config.application.getSharedPreferences(
            "com.obvedex.identity.ConfigManager",
            Context.MODE_PRIVATE,
        )
}
