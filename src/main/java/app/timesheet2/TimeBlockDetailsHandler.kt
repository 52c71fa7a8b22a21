/*
 * Turns a tapped timeblock into an EditTimeblockAction carrying the block's id and the date of the
 * held day. It then hands that navigation to the onSelect callback.
 */
package app.timesheet2

import app.domain.model.TimeblockDetails
import app.domain.model.TimesheetDay
import app.timesheet3.EditTimeblockAction
import app.timesheet3.TimeblockNavigation

class TimeBlockDetailsHandler(
    private val onSelect: (navigation: TimeblockNavigation) -> Unit,
    private val clock: TimesheetDay,
) : (TimeblockDetails) -> Unit {
    override fun invoke(timeblockDetails: TimeblockDetails) {
        onSelect(
            EditTimeblockAction(
                timeblockId = timeblockDetails.id,
                date = clock.date,
            ),
        )
    }
}
