package app.payslip

import androidx.compose.runtime.Composable

/**
 * Composable lambda that shows the payslips screen.
 */
object PayScreenFooterLambdas {

    /**
     * Shows the payslips screen.
     */
    val footerLambda: @Composable () -> Unit = {
        PayslipsScreen()
    }
}
