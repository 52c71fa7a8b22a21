package app.identity.flow

import android.os.Parcelable
import com.obvedex.identity.IdentityData
import com.obvedex.identity.UserData
import identity.AuthResult
import identity.IdentityState
import kotlinx.parcelize.Parcelize

/**
 * Data that represents the current state of the error handling flow.
 *
 * @property token identity data of the active user
 * @property user active user
 * @property applicationName name of the application
 * @property retryState current known state to prompt the user to take an action
 * @property navigationState Indication of navigation that should happen or has already happened.
 */
@Parcelize
internal data class ErrorFlowState(val token: IdentityData?,
                                   val user: UserData,
                                   val applicationName: String,
                                   val retryState: RetryState,
                                   val navigationState: AuthResult): Parcelable, IdentityState {
    /**
     * IdentityState readers get navigationState through state. token may be null, and the view
     * model starts with it null; user is required, matching the view model's active-user check.
     */
    override val state: AuthResult
        get() = navigationState
}
