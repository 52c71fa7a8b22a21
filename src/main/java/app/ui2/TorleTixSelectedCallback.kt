package app.ui2

import app.domain.model.IdNamePair
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsState

class TorleTixSelectedCallback(private val host: TimeblockDetailsState) : (IdNamePair) -> Unit {
    override fun invoke(it: IdNamePair) {
        // The selection is not applied here; it is wrapped in an action and handed to
        // bottomSheetLayout.runAction.
        host.bottomSheetLayout.runAction(SetTorleTixAction(host, it))
    }
}
