/*
 * Parcelable state for the change-lock-method flow: a launch flag, an optional result, and a
 * navigation outcome that `state` returns for IdentityState.
 */
package app.identity.flow

import android.os.Parcelable
import identity.AuthResult
import identity.IdentityState
import identity.NavigationContracts
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ChangeLockMethodFlowState(
    val hasLaunched: Boolean = false,
    val result: NavigationContracts.ChangeLockMethodResult? = null,
    val navigationState: AuthResult = AuthResult.Cancelled
) : Parcelable, IdentityState {
    override val state: AuthResult
        get() = navigationState
}
