package contactpicker.ui

import androidx.activity.OnBackPressedDispatcherOwner

/** Sends a back press to the owner's dispatcher, if there is an owner. */
internal class BackPressHandler(
    private val owner: OnBackPressedDispatcherOwner?,
) : () -> Unit {
    /**
     * With no owner, the back press does nothing.
     */
    override fun invoke() {
        owner?.onBackPressedDispatcher?.onBackPressed()
    }
}
