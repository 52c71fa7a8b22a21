/*
 * Passes the call on to the owner's back dispatcher, and does nothing when the owner is null.
 */
package app.gallarix

import androidx.activity.OnBackPressedDispatcherOwner

internal class BackPressHandler(
    private val backDispatcherOwner: OnBackPressedDispatcherOwner?,
) : () -> Unit by {
    backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
}
