package app.format

import java.time.Duration

/** Hours and minutes of a leave duration, as "7:30". */
fun formatDuration(duration: Duration): String =
    String.format("%d:%02d", duration.toHours(), duration.toMinutes() % 60)
