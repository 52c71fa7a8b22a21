package app.lock.ui2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed so every target can be matched exhaustively; Parcelable so it can travel inside a
 * navigation result.
 */
sealed class PinCodeNavigationTarget : Parcelable {
    /**
     * Navigate to the next screen in the flow.
     */
    @Parcelize
    object Next : PinCodeNavigationTarget()

    /**
     * Navigate to the home screen.
     */
    @Parcelize
    object Home : PinCodeNavigationTarget()

    /**
     * Stay on the current screen without navigating.
     */
    @Parcelize
    object Stay : PinCodeNavigationTarget()

    companion object
}
