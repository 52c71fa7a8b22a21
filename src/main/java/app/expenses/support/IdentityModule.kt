package app.expenses.support

import android.app.Application
import app.identity.di.ApiClientHolder
import app.identity.di.IdentityComponent
import app.identity.di.JsonHolder
import app.timeoutlock.TimeoutLockStrategy
import com.obvedex.payday.R
import identity.IdentityConfig
import identity.IdentityEnvironment
import identity.IdentityProvider
import identity.IdentityService

/**
 * Module for the identity part: it builds the identity config with the environment from the
 * settings, creates the IdentityComponent, hands it to IdentityProvider and registers the app
 * lock with the application.
 */
class IdentityModule {

    fun identityComponent(application: Application): IdentityComponent {
        val config = IdentityConfig(
            application = application,
            productionEnvironment = productionEnvironment(application),
            debugEnvironments = emptyList(),
            lockStrategy = TimeoutLockStrategy(application, LOCK_TIMEOUT_MILLIS),
        )
        return IdentityComponent(config, ApiClientHolder(config), JsonHolder()).also {
            IdentityProvider._identity = it
        }
    }

    fun identityService(component: IdentityComponent): IdentityService = component.identityRepository

    /**
     * The identity server and the API base URLs come from the settings: a system property where
     * one is set (the launcher and the tests point them at the stand-in servers), else the
     * app's resources.
     */
    private fun productionEnvironment(application: Application) = IdentityEnvironment(
        id = "production",
        clientId = application.getString(R.string.identity_client_id),
        identityUrl = setting(application, "payday.identityUrl", R.string.identity_url),
        scopes = emptyList(),
        baseUrls = mapOf(PAYROLL_API to setting(application, "payday.apiUrl", R.string.payroll_api_url)),
    )

    private fun setting(application: Application, property: String, default: Int): String =
        System.getProperty(property) ?: application.getString(default)

    companion object {
        /** The key under which BaseUrlInterceptor finds the payroll API's base URL. */
        const val PAYROLL_API = "payroll-host-key"

        /** How long the app may stay in the background before it locks. */
        const val LOCK_TIMEOUT_MILLIS = 5 * 60 * 1000L
    }
}
