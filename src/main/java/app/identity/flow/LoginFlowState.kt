/*
 * Saveable login flow state: a launch flag, identity data collected during login, an optional flow
 * result and the navigation outcome, which `state` returns for IdentityState.
 */
package app.identity.flow

import android.os.Parcelable
import com.obvedex.identity.IdentityData
import identity.AuthResult
import identity.IdentityState
import identity.NavigationContracts
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class LoginFlowState(
    val hasLaunched: Boolean = false,
    val identityData: IdentityData? = null,
    val result: NavigationContracts.LoginFlowResult? = null,
    val navigationState: AuthResult = AuthResult.Cancelled
) : Parcelable, IdentityState {
    override val state: AuthResult
        get() = navigationState
}
