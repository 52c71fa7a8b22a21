package app.format

import java.time.Duration

/** Hours and minutes of a leave duration, as "7:30" (the given DateUtils2 form). */
fun formatDuration(duration: Duration): String = DateUtils2.formatDurationAsHoursMinutes(duration)
