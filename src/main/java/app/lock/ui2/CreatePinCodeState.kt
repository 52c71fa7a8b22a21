package app.lock.ui2

import android.os.Parcelable
import identity.AuthResult
import identity.LockMethod
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be saved and restored; isIncomplete counts characters, so anything shorter
 * than four is unfinished.
 */
@Parcelize
data class CreatePinCodeState(
    val pinCode: String,
    val existingLockMethod: LockMethod?,
    val navigationState: AuthResult,
) : Parcelable {

    /**
     * Indicates whether the current PIN code input is incomplete (fewer than 4 digits).
     */
    val isIncomplete: Boolean
        get() = pinCode.length < 4

    /**
     * Indicates whether the current PIN code input is not empty.
     */
    val isNotEmpty: Boolean
        get() = pinCode.isNotEmpty()
}
