package app.ui2

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess
import app.domain.model.IdNamePair
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsState

/** The earnings-rate sheet's pick: the sheet closes, then the time block takes the rate. */
internal class EarningsRateSelected(private val host: TimeblockDetailsState) : (IdNamePair) -> Unit {
    override fun invoke(it: IdNamePair) {
        val viewModel = host.viewModel
        host.bottomSheetLayout.onRetry {
            viewModel.viewModelScope.launchOnSuccess(viewModel.currentState(), SetEarningsRateCoroutine(it, viewModel))
        }
    }
}
