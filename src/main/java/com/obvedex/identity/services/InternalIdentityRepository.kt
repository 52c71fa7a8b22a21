/*
 * Implements IdentityService by delegating to three collaborators: TokenService handles session
 * tokens and user data, AppLockManager handles lock state, and EnvironmentResolver selects the
 * environment. Constructing the repository registers lifecycle callbacks on the application and
 * adds an event dispatcher to the event service, so each new instance adds another registration.
 * Listeners accumulate through submit.
 */
package com.obvedex.identity.services

import androidx.annotation.Keep
import com.obvedex.identity.IdentityData
import com.obvedex.identity.TokenData
import com.obvedex.identity.UserData
import app.identity4.IdentityEventDispatcher
import app.identity5.EnvironmentResolver
import events.EventService
import identity.IdentityConfig
import identity.IdentityEnvironment
import identity.IdentityListener
import identity.IdentityService
import identity.LockMethod
import app.lifecycle2.ActivityTracker
import app.lock.AppLockManager
import identity.token.TokenService

/**
 * A repository for managing access to tokens (account session) and locks (app security).
 *
 * The account session can be managed using the [clearUser] or [requireToken] methods. The app
 * security state is exposed through [lockMethod].
 *
 * Listeners can be registered with [add].
 */
internal class InternalIdentityRepository(
    config: IdentityConfig,
    private val environmentResolver: EnvironmentResolver,
    private val lockManager: AppLockManager,
    tracker: ActivityTracker,
    private val tokenService: TokenService,
    eventService: EventService
) : IdentityService {

    /**
     * Declared before the init block so it is already initialized when the dispatcher receives
     * this repository; submit appends without checking, so duplicates are kept.
     */
    val listeners: ArrayList<IdentityListener> = ArrayList()

    init {
        val eventDispatcher = IdentityEventDispatcher(this)

        config.application.apply {
            // Registers both callback sets on the configured Application, so the lock manager and
            // tracker observe activities created from then on.
            registerActivityLifecycleCallbacks(lockManager.lifecycleCallbacks)
            registerActivityLifecycleCallbacks(tracker.callbacks)
        }

        eventService.listeners.add(eventDispatcher)
    }

    override fun submit(listener: IdentityListener) {
        listeners += listener
    }

    override val lockChange: IdentityEnvironment
        get() = environmentResolver.selectEnvironment()

    override val lockMethod: LockMethod?
        get() = lockManager.getLockMethod()

    override suspend fun refreshTokens() {
        // Clears the active token first, then removes the persisted locked flag so the lock state
        // resets along with the session.
        tokenService.clearActiveToken()

        lockManager.run {
            // Drop the stored application lock state
            lockStateStore.preferences.edit()
                .remove("com.obvedex.identity.integration.IS_APPLICATION_LOCKED_KEY")
                .apply()
        }
    }

    override suspend fun loadTokenData(forceRefresh: Boolean): TokenData =
        tokenService.requireValidToken(forceRefresh).tokenData

    /**
     * Null when the token service holds no identity data.
     */
    override val userData: UserData?
        get() = tokenService.getIdentityData()?.userData

    @Keep
    internal fun setUserForTest(identityData: IdentityData) {
        tokenService.saveIdentityData(identityData)
        // Marks the app unlocked so the saved test user is usable at once.
        lockManager.setLockMethod(LockMethod.UNLOCKED)
    }

    companion object
}
