/*
 * Composable content that shows the earnings rate picker and sends selections to an
 * EarningsRateSelected callback built for this host.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.timesheets.earningsrates.EarningsRatesScreen
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsState

internal class TimeblockDetailsContentLambda(private val host: TimeblockDetailsState) {
    @Composable
    operator fun invoke() {
        // Because remember is keyed on host, one callback instance survives recompositions and is
        // rebuilt only when host changes.
        EarningsRatesScreen.EarningsRatesPicker(onEarningsRateSelected = remember(host) { EarningsRateSelected(host) })
    }
}
