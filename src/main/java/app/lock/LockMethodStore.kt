/*
 * Persists the lock method name in the same private preferences file that LockStateStore opens, so
 * both stores share one file.
 */
package app.lock

import android.content.Context
import android.content.SharedPreferences
import identity.IdentityConfig
import identity.LockMethod

class LockMethodStore(
    config: IdentityConfig
) {
    val preferences: SharedPreferences =
        config.application.getSharedPreferences(
            "com.obvedex.identity.integration",
            Context.MODE_PRIVATE
        )

    fun getLockMethod(): LockMethod? {
        preferences.getString(LOCK_METHOD_KEY, null)?.let { lockMethod ->
            return LockMethod.values().find { it.name == lockMethod }
        }
        return null
    }

    companion object {
        const val LOCK_METHOD_KEY = "com.obvedex.identity.integration.LOCK_METHOD_KEY"
    }
}
