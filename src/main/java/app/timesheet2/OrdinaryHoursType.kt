/*
 * Accumulated timeblock with the id "Ordinary hours" and a fixed total of seven hours, which is
 * 25,200,000 milliseconds.
 */
package app.timesheet2

import app.domain.model.AccumulatedTimeblock
import java.util.concurrent.TimeUnit

class OrdinaryHoursType : AccumulatedTimeblock {
    val durationMillis: Long = TimeUnit.HOURS.toMillis(7L)

    override val id: String
        get() = "Ordinary hours"
    override val totalMilliseconds: Long
        get() = durationMillis
}
