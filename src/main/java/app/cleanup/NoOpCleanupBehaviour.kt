package app.cleanup

import identity.CleanupBehaviour

/**
 * The default cleanup: there is nothing to remove when the token is cleared.
 */
object NoOpCleanupBehaviour : CleanupBehaviour {

    override fun cleanup() {
    }
}
