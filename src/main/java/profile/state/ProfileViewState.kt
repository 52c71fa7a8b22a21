/*
 * Profile screen state whose user has its own AsyncState, so loadUserDetails can record user
 * loading or failure inside a success state.
 */
package profile.state

import app.async.AsyncState
import app.network.model.Organisation
import identity.LockMethod
import user.User

data class ProfileViewState(
    val user: AsyncState<User>,
    val organisation: Organisation?,
    val lockMethod: LockMethod,
    val hiddenDeveloperSettingsEnabled: Boolean,
    val openPdf: LegalDocument?,
)
