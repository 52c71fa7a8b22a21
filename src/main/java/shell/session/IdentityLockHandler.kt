/*
 * At app creation, registers an IdentityLockListener with the identity service whose callback
 * relaunches the startup screen; the callback ignores the userId it receives.
 */
package shell.session

import android.app.Application
import android.content.Intent

import app.startup2.ApplicationCreationListener

import com.obvedex.payday.features.startup.StartupActivity

import identity.IdentityService

/**
 * Opens [StartupActivity] in a new task, clearing activities above it, when [IdentityService]
 * calls [identity.IdentityListener.onError].
 */
internal class IdentityLockHandler(
    private val application: Application,
    private val identityRepository: IdentityService,
) : ApplicationCreationListener {

    override fun onApplicationCreated() {
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no current activity task to launch into.
        identityRepository.submit(listener = IdentityLockListener(
            onLockChanged = {
                application.startActivity(
                    Intent(
                        application,
                        StartupActivity::class.java
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
        ))
    }
}
