/*
 * Exposes one composable lambda that draws the filled drop-down arrow with no content description,
 * through a private object's invoke operator.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable

object ChevronComposables {
    /**
     * The lambda is built once with the object, so every caller shares the same instance.
     */
    val chevronContent: @Composable () -> Unit = { ChevronComposables.ChevronContent.invoke() }

    private object ChevronContent {
        @Composable
        operator fun invoke() {
            Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
        }
    }
}
