package app.lock.ui2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Idle accepts input, NoError follows a wrong PIN (the incorrect-PIN message shows), Locked holds
 * the time left until the lock-out ends; zero or less means locked for good.
 */
sealed class ErrorState : Parcelable {
    @Parcelize
    object Idle : ErrorState()

    @Parcelize
    object NoError : ErrorState()

    @Parcelize
    data class Locked(val millisUntilUnblocked: Long) : ErrorState()
}
