/*
 * Invoking it starts a main-thread coroutine that empties the stored recent places each time the
 * logout signal emits.
 */
package app.places3

import app.session.UserSessionService
import app.session.onLogout
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import places.recent.PlacesRepository

class UserDataCleanupTrigger(
    private val userDataFlow: UserSessionService,
    private val userDataCleaner: PlacesRepository,
) : () -> Unit {
    override fun invoke() {
        // Each call launches its own collector in a new MainScope.
        MainScope().launch {
            // Every emission of the session signal wipes the locally stored data
            userDataFlow.onLogout().collect {
                userDataCleaner.recentPlacesDataSource.places.updateData { emptyList() }
            }
        }
    }
}
