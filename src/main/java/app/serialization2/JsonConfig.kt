/*
 * Configures the given builder: it sets its c flag, then assigns n from a d_2 after registering
 * serializers for Date, LocalDate, LocalDateTime and LeaveStatus.
 */
package app.serialization2

import app.leave.model.LeaveStatus
import app.serialization.DateTimeSerializer
import app.serialization.LeaveStatusSerializer
import app.serialization.LocalDateSerializer
import app.serialization.LocalDateTimeSerializer
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Date
import tv.c_2
import vv.d_2

object JsonConfig : (c_2) -> Unit {
    override fun invoke(builder: c_2) {
        builder.c = true
        val modules = d_2()

        modules.b(Date::class, DateTimeSerializer())
        modules.b(LocalDate::class, LocalDateSerializer())
        modules.b(LocalDateTime::class, LocalDateTimeSerializer())
        modules.b(LeaveStatus::class, LeaveStatusSerializer())

        // This runs after all four registrations, so the result passed to n covers each of them.
        builder.n = modules.a()
    }
}
