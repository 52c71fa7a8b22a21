/*
 * Composable function object that draws PayslipsLoading with the padding values it was built with.
 */
package app.payslip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class ContentRecomposer(
    private val content: PaddingValues,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PayslipsLoading(content)
    }
}
