package app.places3

import androidx.camera.core.impl.e0_2
import app.places.RecentPlacesClearAllContinuation
import app.session.UserSessionService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import places.recent.PlacesRepository

class UserDataCleanupTrigger(
    private val userDataFlow: UserSessionService,
    private val userDataCleaner: PlacesRepository,
) : () -> Unit {
    override fun invoke() {
        // Each call starts its own collector in a new main-thread scope.
        MainScope().launch {
            // Every emission of the session signal wipes the locally stored data
            e0_2.k(userDataFlow).collect {
                // Replaces the stored recent places with the cleared state.
                userDataCleaner.localDataSource.dataStore.updateData(RecentPlacesClearAllContinuation(null))
            }
        }
    }
}
