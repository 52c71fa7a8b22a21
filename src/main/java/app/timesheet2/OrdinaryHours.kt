/*
 * A fixed accumulated timeblock, identified by its label, that always totals seven hours, which is
 * 25,200,000 milliseconds.
 */
package app.timesheet2

import app.domain.model.AccumulatedTimeblock
import java.util.concurrent.TimeUnit

class OrdinaryHours : AccumulatedTimeblock {
    override val id: String = "Ordinary hours"
    override val totalMilliseconds: Long = TimeUnit.HOURS.toMillis(7)
}
