package app.payslip

import androidx.compose.runtime.Composable

/**
 * Wraps PayslipsError, with its content and dismiss callback, as a reusable composable lambda.
 */
class SectionRecomposer(
    private val content: y0.t_2,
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
