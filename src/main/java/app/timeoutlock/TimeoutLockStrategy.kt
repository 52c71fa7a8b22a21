package app.timeoutlock

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import identity.LockAuthenticator

/**
 * Locks the application when the app has been in the background longer than a given timeout.
 */
class TimeoutLockStrategy(application: Application, timeoutMillis: Long) : LockAuthenticator {

    private val lockCallbacks: TimeoutLockCallbacks

    init {
        val preferences: SharedPreferences =
            application.getSharedPreferences(SHARED_PREFERENCES_NAME, 0)
        lockCallbacks = TimeoutLockCallbacks(timeoutMillis)

        // Registering here makes every activity pause and resume in the app update the lock state,
        // for as long as the application lives.
        application.registerActivityLifecycleCallbacks(lockCallbacks)

        // An existing lock flag is set back to locked
        if (preferences.contains(LOCK_KEY)) {
            preferences.edit().putBoolean(LOCK_KEY, true).apply()
        }
    }

    /**
     * True only after a resume that followed a pause longer than the timeout.
     */
    override fun canAuthenticate(activity: Activity) = lockCallbacks.locked

    override fun cancel() {
        lockCallbacks.locked = false
        // Long.MAX_VALUE makes a resume without a prior pause measure negative time, so it stays
        // unlocked.
        lockCallbacks.pausedAtMillis = Long.MAX_VALUE
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "com.obvedex.identity.integration"
        private const val LOCK_KEY = "$SHARED_PREFERENCES_NAME.IS_APPLICATION_LOCKED_KEY"
    }
}
