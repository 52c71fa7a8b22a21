/*
 * Holds the identity settings: one production environment, any number of debug environments,
 * scopes, lock choices and fixed default collaborators. Construction fails if two environments
 * share an id. Only the four constructor values vary between instances; the other members are
 * fixed defaults or are read from the application's resources. equals, hashCode and toString are
 * written by hand over the same chosen set of fields.
 */
package identity

import android.app.Application
import app.cleanup.NoOpCleanupBehaviour
import app.identity.mfa.DefaultMfaConfig
import app.identity.mfa.MfaConfig
import app.identity3.DefaultIdentityErrorHandler
import app.identity3.IdentityErrorHandler
import app.listeners.LockServiceUnLockStrategy
import app.platform.isDeviceSecure
import app.timeoutlock.TimeoutLockStrategy
import com.obvedex.payday.R

class IdentityConfig(
    val application: Application,
    val productionEnvironment: IdentityEnvironment,
    val debugEnvironments: List<IdentityEnvironment>,
    val lockStrategy: TimeoutLockStrategy,
) {

    /**
     * Runs before the properties below are set. Example: production id prod with debug ids dev and
     * prod gives three ids but two distinct ones, so require throws IllegalArgumentException.
     */
    init {
        val ids = (listOf(productionEnvironment) + debugEnvironments).map {
            it.id
        }
        val distinctIds = ids.distinct()
        require(ids.size == distinctIds.size) {
            "DebugEnvironments and ProductionEnvironment cannot contain duplicate ids"
        }
    }

    val scopes = listOf(
        "openid",
        "email",
        "profile",
        "offline_access",
        "compliance",
    )
    /**
     * Production always comes first, followed by the debug environments in the order they were
     * given.
     */
    val allEnvironments = listOf(productionEnvironment) + debugEnvironments
    val mfaScopes: List<String> = listOf(
        "xero_identity_mfa.setup",
    )

    val applicationName: Int = R.string.app_name

    val identityErrorHandler: IdentityErrorHandler = DefaultIdentityErrorHandler()

    val debug = false

    val cleanupBehaviour: CleanupBehaviour = NoOpCleanupBehaviour

    val lockServiceUnLockStrategy = LockServiceUnLockStrategy()

    /**
     * A getter, so isDeviceSecure is checked again on every read. When it returns false, DEVICE is
     * left out and the other three keep their order.
     */
    val lockStrategies get() = listOfNotNull(
        LockMethod.UNLOCKED,
        if (application.isDeviceSecure()) LockMethod.DEVICE else null,
        LockMethod.PIN,
        LockMethod.PASSWORD,
    )

    val mfaBehaviour: MfaConfig = DefaultMfaConfig()

    /**
     * Resolved from resources on first access and then cached for the life of this config.
     */
    val appName by lazy { application.getString(applicationName) }

    val callbackScheme by lazy { application.getString(R.string.identity_callback_scheme) }

    /**
     * Compares the constructor values and the fixed defaults but not scopes, mfaScopes or the lazy
     * strings. Each config creates its own error handler and unlock strategy, so two configs are
     * equal only if those types treat separate instances as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentityConfig) return false
        if (applicationName != other.applicationName) return false
        if (application != other.application) return false
        if (productionEnvironment != other.productionEnvironment) return false
        if (debugEnvironments != other.debugEnvironments) return false
        if (lockStrategy != other.lockStrategy) return false
        if (identityErrorHandler != other.identityErrorHandler) return false
        if (debug != other.debug) return false
        if (cleanupBehaviour != other.cleanupBehaviour) return false
        if (lockServiceUnLockStrategy != other.lockServiceUnLockStrategy) return false
        if (mfaBehaviour != other.mfaBehaviour) return false
        return true
    }

    /**
     * Uses the same fields as equals with the usual 31 multiplier, so configs that are equal hash
     * alike; the applicationName resource id seeds the result.
     */
    override fun hashCode(): Int {
        var result = applicationName
        result = 31 * result + application.hashCode()
        result = 31 * result + productionEnvironment.hashCode()
        result = 31 * result + debugEnvironments.hashCode()
        result = 31 * result + lockStrategy.hashCode()
        result = 31 * result + identityErrorHandler.hashCode()
        result = 31 * result + (if (debug) 1 else 0)
        result = 31 * result + cleanupBehaviour.hashCode()
        result = 31 * result + lockServiceUnLockStrategy.hashCode()
        result = 31 * result + mfaBehaviour.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdentityConfig(applicationName=$applicationName, application=$application, " +
            "productionEnvironment=$productionEnvironment, debugEnvironments=$debugEnvironments, " +
            "lockStrategy=$lockStrategy, identityErrorHandler=$identityErrorHandler, debug=$debug, " +
            "cleanupBehaviour=$cleanupBehaviour, lockServiceUnLockStrategy=$lockServiceUnLockStrategy, " +
            "mfaBehaviour=$mfaBehaviour)"
    }
}
