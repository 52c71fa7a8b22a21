package app.identity.flow

import android.os.Parcelable
import com.obvedex.identity.UserData
import identity.AuthResult
import identity.IdentityState
import kotlinx.parcelize.Parcelize

/**
 * Represents the data held about the logout process.
 *
 * user - the user being logged out.
 * hasUserConfirmedLogout - true if the user has confirmed that they want to log out
 * showDialog - flag to display the logout confirmation dialog.
 */
@Parcelize
internal data class LogoutState(val user: UserData?,
                                val hasUserConfirmedLogout: Boolean,
                                val showDialog: Boolean = false,
                                val navigationState: AuthResult = AuthResult.Cancelled): Parcelable, IdentityState {
    /**
     * Exposes navigationState as the IdentityState result. A state built without one reports
     * AuthResult.Cancelled, and showDialog defaults to false.
     */
    override val state: AuthResult
        get() = navigationState
}
