/*
 * Wraps the KeyValueStore from which GetHomeConfiguration reads the last selected screen.
 */
package app.home.configuration

import app.prefs.KeyValueStore

class UserPreferencesHolder(
    val userPreferences: KeyValueStore
)
