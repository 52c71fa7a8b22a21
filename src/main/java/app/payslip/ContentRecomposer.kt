package app.payslip

import androidx.compose.runtime.Composable

/**
 * Wraps PayslipsLoading with the given content as a reusable composable lambda.
 */
class ContentRecomposer(
    private val content: y0.t_2,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PayslipsLoading(content)
    }
}
