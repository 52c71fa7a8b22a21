/*
 * Sorts timesheets by end date with the latest first, by swapping the compareValues arguments.
 */
package app.data

import app.domain.model.Timesheet

class EntryDescComparator : Comparator<Timesheet> {
    override fun compare(o1: Timesheet, o2: Timesheet): Int {
        return compareValues(o2.endDate, o1.endDate)
    }

}
