/*
 * Composable function object that draws PayslipsError with the padding values and dismiss callback
 * it was built with.
 */
package app.payslip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class SectionRecomposer(
    private val content: PaddingValues,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PayslipsError(
            content = content,
            onDismiss = onDismiss,
        )
    }
}
