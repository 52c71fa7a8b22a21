package app.identity.session

import app.identity3.IdentityError
import app.lifecycle2.ActivityTracker
import com.obvedex.identity.infrastructure.error.IdentityNetworkException
import events.EventService
import identity.IdentityConfig
import identity.IdentityEvent

/**
 * Logs a failure as an event, turns it into an [IdentityError] and hands that, with the activity
 * in front (or null), to the error handler of the config.
 */
class IdentityErrorHandler(
    private val config: IdentityConfig,
    private val activityTracker: ActivityTracker,
    private val eventService: EventService,
) {

    fun handleError(error: Throwable) {
        eventService.log(IdentityEvent.ErrorServiceReceivedError(error))
        val identityError = if (error is IdentityNetworkException.ErrorResponse) {
            IdentityError.TokenRefreshFailed(error.code, error.correlationId, error.serverMessage)
        } else {
            IdentityError.UnknownError()
        }
        config.identityErrorHandler.handleError(activityTracker.currentActivity, identityError)
    }
}
