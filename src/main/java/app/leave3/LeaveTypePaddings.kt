/*
 * Supplies section padding: 16dp start, 24dp top, 16dp end, 16dp bottom.
 */
package app.leave3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

internal object LeaveTypePaddings {
    private val sectionPaddings: PaddingValues = PaddingValues(16.dp, 24.dp, 16.dp, 16.dp)
    val contentPadding get() = sectionPaddings
}
