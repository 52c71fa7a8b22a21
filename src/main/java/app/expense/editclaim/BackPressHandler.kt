/*
 * Wraps the activity's back-press dispatch as a function; a null activity does nothing.
 */
package app.expense.editclaim

import androidx.activity.ComponentActivity

class BackPressHandler(private val activity: ComponentActivity?) : () -> Unit {
    override fun invoke() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
