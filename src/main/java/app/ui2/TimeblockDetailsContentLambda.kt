package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.timesheets.earningsrates.EarningsRatesScreen
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsState

class TimeblockDetailsContentLambda(private val host: TimeblockDetailsState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember(host) reuses one callback across recompositions and makes a new one only when
        // host changes.
        EarningsRatesScreen(onEarningsRateSelected = remember(host) { EarningsRateSelected(host) })
    }
}
