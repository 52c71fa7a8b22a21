/*
 * Resolves feature flags and long-valued settings from three sources in order: a local
 * SharedPreferences override, then Firebase Remote Config for features marked pullFromRemote, then
 * the built-in defaults from FeatureFlags.allFlags. On construction it turns those defaults into a
 * string map, registers the map with Remote Config and starts a fetch-and-activate. The setters
 * only write local overrides, and reset clears them, so values then come from remote or the
 * defaults again.
 */
package app.remoteconfig

import android.app.Application
import android.content.Context
import app.featureflags.Feature
import app.featureflags.FeatureProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import feature.flags.FeatureFlags

class RemoteConfigFeatures(application: Application): FeatureProvider {

    companion object

    private val USE_REMOTE_CONFIG = true

    private val prefs = application.getSharedPreferences("local_dev_config", Context.MODE_PRIVATE)
    /**
     * Maps each flag key to its default value. Later lookups cast these values to Boolean or Long,
     * so a key that is not in the map, or a value of another type, throws.
     */
    private val defaults = FeatureFlags.allFlags.associate { it.key to it.defaultValue }

    private var config: FirebaseRemoteConfig? = null

    init {

        if (USE_REMOTE_CONFIG) {

            // Setup config
            config = FirebaseRemoteConfig.getInstance()

        }

        /**
         * Setup remote config
         */
        config?.run {

            val remoteDefaults = mutableMapOf<String, String>()
            // Remote Config defaults are strings. A byte array becomes a String built from its
            // bytes, and any other value uses toString, so true becomes "true" and 30L becomes
            // "30".
            defaults.forEach { (key, rawValue) ->
                when(rawValue) {
                    is ByteArray -> remoteDefaults[key] = String(rawValue as ByteArray)
                    else -> when (rawValue::class) {
                        else -> remoteDefaults[key] = rawValue.toString()
                    }
                }

            }

            setDefaultsAsync(remoteDefaults)

            fetchAndActivate()?.addOnCompleteListener(ConfigFetchListener(this@RemoteConfigFeatures))

        }
    }



    override fun isEnabled(feature: Feature<Boolean>): Boolean {
        // A local override from enable, disable or setLong takes priority over both remote and
        // default values.
        if (prefs.contains(feature.key)) { return prefs.getBoolean(feature.key, feature.defaultValue) }
        if (feature.pullFromRemote && USE_REMOTE_CONFIG) {
            // If config is null, the elvis operator falls back to the built-in default for the
            // key.
            return config?.run {
                getBoolean(feature.key)
            } ?: (defaults[feature.key] as Boolean)
        } else {
            return defaults[feature.key] as Boolean
        }
    }

    override fun setLong(feature: Feature<Long>, value: Long) {
        prefs.edit().putLong(feature.key, value).apply()
    }

    override fun getLong(feature: Feature<Long>): Long {
        if (prefs.contains(feature.key)) { return prefs.getLong(feature.key, feature.defaultValue) }
        if (feature.pullFromRemote && USE_REMOTE_CONFIG) {
            return config?.run {
                getLong(feature.key)
            } ?: (defaults[feature.key] as Long)
        } else {
            return defaults[feature.key] as Long
        }
    }

    override fun enable(feature: Feature<Boolean>) {
        prefs.edit().putBoolean(feature.key, true).apply()
    }

    override fun disable(feature: Feature<Boolean>) {
        prefs.edit().putBoolean(feature.key, false).apply()
    }

    /**
     * Removes every local override, including longs stored by setLong, so the getters fall back to
     * remote or default values.
     */
    override fun reset() {
        prefs.edit().clear().apply()
    }
}
