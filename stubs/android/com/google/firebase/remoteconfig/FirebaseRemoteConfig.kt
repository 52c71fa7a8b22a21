// Stand-in for Firebase Remote Config (not served by the registry). The service's values are the
// "remoteConfig" map of the stand-in servers' data (-Dstandin.data, else stubs/server/data.json found
// from the working directory upwards); fetchAndActivate reads it over the app's defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FirebaseRemoteConfig private constructor() {
    private val active = mutableMapOf<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        defaults.forEach { (key, value) -> active[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Completes with true when the service's values were fetched and activated. */
    fun fetchAndActivate(): Task<Boolean> {
        val values = dataFile()?.let { Json.parseToJsonElement(it.readText()).jsonObject["remoteConfig"]?.jsonObject }.orEmpty()
        values.forEach { (key, value) -> active[key] = value.jsonPrimitive.content }
        return Tasks.forResult(values.isNotEmpty())
    }

    fun getBoolean(key: String): Boolean = active[key]?.toBoolean() ?: false

    fun getLong(key: String): Long = active[key]?.toLongOrNull() ?: 0L

    private fun dataFile(): File? {
        System.getProperty("standin.data")?.let { return File(it) }
        return generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
            .map { File(it, "stubs/server/data.json") }.firstOrNull { it.isFile }
    }

    companion object {
        private val defaultInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = defaultInstance
    }
}
