/*
 * Computes the top app bar elevation from the scroll state. It is zero while the scroll offset is
 * 0 and the AppBarDefaults elevation after any scrolling.
 */
package expenses.mileage.edit

import androidx.compose.foundation.ScrollState
import androidx.compose.material.AppBarDefaults
import androidx.compose.ui.unit.Dp

class ToolbarHeightProvider(private val scrollState: ScrollState) : () -> Dp {
    override fun invoke(): Dp {
        val f = if (scrollState.value != 0) AppBarDefaults.TopAppBarElevation.value else 0f
        return Dp(f)
    }
}
