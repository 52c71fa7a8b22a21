/*
 * Approves every bottom sheet state change; on Hidden, it first runs the current content's onHide,
 * if any, and then clears the content.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetValue as e5_2

class SheetHiddenListener(
    val content: MutableState<BottomSheetContent?>
) : (e5_2) -> Boolean {

    override fun invoke(value: e5_2): Boolean {
        if (value == e5_2.Hidden) {
            content.value?.onHide?.invoke()
            content.value = null
        }

        return true
    }

}
