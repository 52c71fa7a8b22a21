package app.lock.ui2

import android.os.Parcelable
import identity.AuthResult
import identity.IdentityState
import kotlinx.parcelize.Parcelize

/**
 * Defaults describe a fresh screen: empty PIN, Idle error, not logged in, navigation Cancelled.
 * The error message shows for every error state except Locked.
 */
@Parcelize
data class EnterPinCodeState(
    val pinCode: String = "",
    val errorState: ErrorState = ErrorState.Idle,
    val loginSuccessful: Boolean = false,
    val navigationState: AuthResult = AuthResult.Cancelled,
) : Parcelable, IdentityState {

    override val state: AuthResult get() = navigationState

    /**
     * Whether to show the error message based on the current error state.
     *
     * - Returns true unless the error state is Locked
     */
    val showsErrorMessage: Boolean
        get() = errorState !is ErrorState.Locked

    /**
     * Whether the user can attempt to enter a PIN code.
     *
     * - Returns true if the error state is Idle and PIN code is not empty
     */
    val canRetry: Boolean
        get() = errorState is ErrorState.Idle && pinCode.isNotEmpty()

}
