/*
 * Function object that forwards a click to the activity's back-press dispatcher, and does nothing
 * when no activity was given.
 */
package app.action

import androidx.activity.ComponentActivity

internal class BackPressCallback(
    private val activity: ComponentActivity?
) : () -> Unit{
    override fun invoke() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

}
