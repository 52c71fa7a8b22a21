package app.expense.editclaim

import androidx.activity.x_2

class BackPressHandler(private val activity: x_2?) : () -> Unit {
    override fun invoke() {
        // Does nothing when the activity or its dispatcher is null.
        activity?.onBackPressedDispatcher?.c()
    }
}
