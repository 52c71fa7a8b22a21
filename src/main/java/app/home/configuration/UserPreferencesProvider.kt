/*
 * Wraps a KeyValueStore in the same shape as UserPreferencesHolder.
 */
package app.home.configuration

import app.prefs.KeyValueStore

class UserPreferencesProvider(
    val userPreferences: KeyValueStore
)
