/*
 * Saveable lock flow state that defaults to not launched and Cancelled; `state` simply mirrors
 * navigationState for IdentityState.
 */
package app.identity.flow

import android.os.Parcelable
import identity.AuthResult
import identity.IdentityState
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class LockFlowState(
    val hasLaunched: Boolean = false,
    val navigationState: AuthResult = AuthResult.Cancelled
) : Parcelable, IdentityState {
    override val state: AuthResult
        get() = navigationState
}
