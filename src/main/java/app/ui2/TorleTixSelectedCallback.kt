package app.ui2

import app.domain.model.IdNamePair
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsState

internal class TorleTixSelectedCallback(private val host: TimeblockDetailsState) : (IdNamePair) -> Unit {
    override fun invoke(it: IdNamePair) {
        // The selection is not applied here; it is wrapped in an action that runs once the sheet
        // has closed.
        host.bottomSheetLayout.onRetry(SetTorleTixAction(host, it))
    }
}
