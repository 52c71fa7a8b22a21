package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

object PickerIconComposables {
    /**
     * Held in one val so every caller shares the same lambda instance.
     */
    val pickerIconContent: @Composable () -> Unit = { PickerIconComposables.PickerIconContent.invoke() }

    private object PickerIconContent {
        @Composable
        operator fun invoke() {
            Icon(imageVector = l1.p_2.a(), contentDescription = null)
        }
    }
}
