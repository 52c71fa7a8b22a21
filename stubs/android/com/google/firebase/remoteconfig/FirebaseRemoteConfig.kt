// Stand-in for Firebase Remote Config (not served by the registry). There is no remote config
// server here: the active values are the defaults the app sets, and a fetch finds nothing new.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val active = mutableMapOf<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        defaults.forEach { (key, value) -> active[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Completes with false: no newer values were fetched and activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getBoolean(key: String): Boolean = active[key]?.toBoolean() ?: false

    fun getLong(key: String): Long = active[key]?.toLongOrNull() ?: 0L

    companion object {
        private val defaultInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = defaultInstance
    }
}
