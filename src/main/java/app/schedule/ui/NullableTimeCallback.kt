package app.schedule.ui

import java.time.LocalTime

/**
 * Callback taking a nullable [LocalTime] argument that forwards only non-null times.
 */
class NullableTimeCallback(private val onTimeChanged: (LocalTime) -> Unit) :
    (LocalTime?) -> Unit {
    /**
     * A null time is dropped, so onTimeChanged never receives null.
     */
    override fun invoke(time: LocalTime?) {
        time?.let { onTimeChanged(it) }
    }
}
