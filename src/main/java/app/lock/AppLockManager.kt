/*
 * Keeps the application lock state. It stores the lock method, the locked flag and PIN attempt
 * data through three stores, and on each activity resume it decides whether to open the lock flow
 * screen. The activity callbacks read isLocked and getLockMethod, so changes made through
 * setLockMethod, lock, resetAttempts or clearLock shape what the next resume does. A listener
 * registered at construction calls clearLock when the identity token is cleared.
 */
package app.lock

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.lock.LockAttemptStore.Companion.ATTEMPTS
import app.lock.LockAttemptStore.Companion.BLOCK_FOREVER
import app.lock.LockAttemptStore.Companion.BLOCK_TIME
import app.lock.LockAttemptStore.Companion.PIN_CODE
import app.lock.LockMethodStore.Companion.LOCK_METHOD_KEY
import app.lock.LockStateStore.Companion.IS_APPLICATION_LOCKED_KEY
import app.timeoutlock.EventHandler
import com.obvedex.identity.ui.LockFlowActivity
import com.obvedex.identity.ui.internal.RequestLockActivity
import com.obvedex.identity.ui.internal.RequestLockMethodActivity
import com.obvedex.identity.ui.internal.pincode.CreatePinCodeActivity
import events.EventService
import identity.IdentityConfig
import identity.LockMethod
import identity.token.IdentityTokenStore

class AppLockManager(
    val integration: IdentityConfig,
    private val lockMethodStore: LockMethodStore,
    val lockStateStore: LockStateStore,
    val attemptStore: LockAttemptStore,
    eventService: EventService,
    private val deviceAuthenticator: IdentityTokenStore,
) {
    /**
     * Has effect only once registered as activity lifecycle callbacks, and only onActivityResumed
     * does any work.
     */
    val lifecycleCallbacks = AppLockActivityCallbacks()

    init {
        // Registered here so that a cleared token calls clearLock and a new token calls cancel on
        // the lock strategy.
        val lockEventListener = LockEventListener(this)
        eventService.listeners.add(lockEventListener)
    }

    inner class AppLockActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        /**
         * The checks run in order, and the first one that matches returns. The RequestLockActivity
         * check does not return, so a lock screen that has just been finished still goes through
         * the remaining checks.
         */
        override fun onActivityResumed(activity: Activity) {
            // Close the lock request screen once the application is no longer locked
            if (activity is RequestLockActivity && !isLocked()) {
                activity.finish()
            }

            // While the application is locked, the lock method and PIN creation screens are left
            // alone, so the lock flow is not opened over them.
            if ((activity is RequestLockMethodActivity || activity is CreatePinCodeActivity) && isLocked()) {
                return
            }

            if (activity is EventHandler) return

            // Skip when no lock method is set and no identity data is stored.
            if (getLockMethod() == null && deviceAuthenticator.loadIdentityData() == null) return

            // Only an activity that is at the top of its own task goes on to open the lock flow.
            if (!isVisibleActivity(activity)) return

            // Show the lock flow when the lock strategy requires it or the application is locked
            if (integration.lockStrategy.canAuthenticate(activity) || isLocked()) {
                activity.startActivity(Intent(activity, LockFlowActivity::class.java))
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    private fun isVisibleActivity(activity: Activity): Boolean {
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finds the app task whose id equals the activity's task id. Before Android Q the id field
        // is used instead of taskId.
        val tasks = activityManager.appTasks.map { it.taskInfo }
        val activityInfo = tasks.find { taskInfo ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                taskInfo.taskId == activity.taskId
            } else {
                @Suppress("DEPRECATION")
                taskInfo.id == activity.taskId
            }
        }
        // Below Android M every activity counts as visible. From M on, a missing task gives a null
        // class name, so the result is false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activityInfo?.topActivity?.className == activity.javaClass.name
        } else {
            true
        }
    }

    fun isLocked(): Boolean {
        return lockStateStore.preferences.getBoolean(IS_APPLICATION_LOCKED_KEY, false)
    }

    /**
     * A stored method that lockStrategies does not list is overwritten with PASSWORD, and that
     * value is read back. When nothing is stored, it returns null without writing.
     */
    fun getLockMethod(): LockMethod? {
        lockMethodStore.getLockMethod()?.let { lockMethod ->
            if (integration.lockStrategies.contains(lockMethod)) {
                return lockMethodStore.getLockMethod()
            }

            lockMethodStore.preferences.edit()
                .putString(LOCK_METHOD_KEY, LockMethod.PASSWORD.toString()).apply()
            return lockMethodStore.getLockMethod()
        }
        return null
    }

    /**
     * Example: with PIN current and PASSWORD listed, the PIN and attempt keys are removed and then
     * PASSWORD is stored. If the new method is not listed, it throws and nothing changes.
     */
    fun setLockMethod(lockMethod: LockMethod) {
        if (lockMethod == LockMethod.PIN && attemptStore.secureStorage.getString(PIN_CODE, "")
                .isNullOrEmpty()
        ) {
            throw IllegalArgumentException(
                "Tried to set LockMethod to PIN without a PIN code being saved"
            )
        }

        // This runs before the availability check, so leaving PIN wipes the code and the attempt
        // and block data only when the new method is one of the available lock methods.
        if (lockMethod != LockMethod.PIN && getLockMethod() == LockMethod.PIN &&
            integration.lockStrategies.contains(lockMethod)
        ) {
            attemptStore.secureStorage.apply {
                remove(PIN_CODE)
                remove(ATTEMPTS)
                remove(BLOCK_TIME)
                remove(BLOCK_FOREVER)
            }
        }

        val lockStrategies = integration.lockStrategies
        if (!lockStrategies.contains(lockMethod)) {
            throw IllegalArgumentException(
                "Provided LockMethod must be one of the available lock methods (${
                    lockStrategies.joinToString(",")
                })"
            )
        }

        lockMethodStore.preferences.edit().putString(LOCK_METHOD_KEY, lockMethod.toString())
            .apply()
    }

    fun isBlockedForever(): Boolean {
        return attemptStore.secureStorage.encryptedSharedPreferences.getBoolean(BLOCK_FOREVER, false)
    }

    /**
     * Removes the attempt and block keys but keeps the PIN code, then unlocks and cancels the lock
     * strategy.
     */
    fun resetAttempts() {
        attemptStore.secureStorage.apply {
            remove(ATTEMPTS)
            remove(BLOCK_TIME)
            remove(BLOCK_FOREVER)
        }
        lockStateStore.setLocked(false)
        integration.lockStrategy.cancel()
    }

    /**
     * getLockMethod runs first and may rewrite an unlisted method to PASSWORD, in which case the
     * PIN data is kept. The method key is then removed whatever its value was.
     */
    fun clearLock() {
        if (getLockMethod() == LockMethod.PIN) {
            attemptStore.secureStorage.apply {
                remove(PIN_CODE)
                remove(ATTEMPTS)
                remove(BLOCK_TIME)
                remove(BLOCK_FOREVER)
            }
        }
        lockMethodStore.preferences.edit().remove(LOCK_METHOD_KEY).apply()
        lockStateStore.setLocked(false)
    }

    fun lock() {
        // Throws when no method is stored, so the locked flag is set only while a method exists.
        getLockMethod() ?: throw IllegalArgumentException("Cannot lock application without a set lock method")
        lockStateStore.setLocked(true)
    }
}
