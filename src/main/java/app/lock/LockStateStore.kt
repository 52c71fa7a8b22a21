/*
 * Persists the locked flag, which AppLockManager.isLocked reads back with a default of false.
 */
package app.lock

import android.content.Context
import android.content.SharedPreferences
import identity.IdentityConfig

class LockStateStore(
    config: IdentityConfig
) {
    val preferences: SharedPreferences =
        config.application.getSharedPreferences("com.obvedex.identity.integration", Context.MODE_PRIVATE)

    fun setLocked(isLocked: Boolean) {
        // apply writes to disk later, but reads in memory see the new value at once.
        preferences.edit().putBoolean(IS_APPLICATION_LOCKED_KEY, isLocked).apply()
    }

    companion object {
        const val IS_APPLICATION_LOCKED_KEY = "com.obvedex.identity.integration.IS_APPLICATION_LOCKED_KEY"
    }
}
