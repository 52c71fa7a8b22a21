package app.timesheet2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/**
 * Composable lambda for displaying the period label.
 */
internal object PeriodLabelComposables {
    /**
     * Label displaying the period label text.
     */
    val periodLabel: (@Composable () -> Unit) = {
        Text(text = stringResource(R.string.ts_period_label))
    }
}
