/*
 * Reports the clicked label to the callback first, then triggers a back press when a dispatcher
 * owner exists.
 */
package app.gallarix

import androidx.activity.OnBackPressedDispatcherOwner
import app.expense.Label

internal class LabelClickHandler(
    private val onLabelSelected: (Label?) -> Unit,
    private val backHandler: OnBackPressedDispatcherOwner?
) : (Label) -> Unit by { label ->
    onLabelSelected(label)
    backHandler?.onBackPressedDispatcher?.onBackPressed()
}
