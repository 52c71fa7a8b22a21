/*
 * Builds the first profile state from organisations and the lock method, which defaults to
 * UNLOCKED when null, with the user still loading and developer settings off; any failure is only
 * logged, leaving state unchanged.
 */
package profile.state

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import com.obvedex.profile.ProfileViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import identity.LockMethod
import kotlinx.coroutines.launch

suspend fun ProfileViewModel.load() {
    runCatching {
        val organisation = organisationRepository.fetchOrganisations()
        val lockMethod = settings.identityService.lockMethod ?: LockMethod.UNLOCKED
        setState(
            AsyncState.success(
                ProfileViewState(
                    user = AsyncState.loading(),
                    organisation = organisation,
                    lockMethod = lockMethod,
                    hiddenDeveloperSettingsEnabled = false,
                    openPdf = null,
                ),
            ),
        )
        // Not awaited, so load returns before the user details arrive.
        viewModelScope.launch { loadUserDetails() }
    }.onFailure {
        ErrorLogger.recordError(it, AppSection.Shell)
    }
}
