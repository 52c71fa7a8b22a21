/*
 * Opens a Material time picker on the given FragmentManager, preset to the supplied time or to
 * midnight when it is null. The chosen hour and minute are reported as a LocalTime, and the
 * shorter overload forwards with no title.
 */
package app.ui

import androidx.fragment.app.FragmentManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.LocalTime

fun showTimePicker(fragmentManager: FragmentManager, time: LocalTime?, title: String?, isInputMode: Boolean, onDismiss: (() -> Unit)?, onTimePicked: (LocalTime) -> Unit) {
    val builder = MaterialTimePicker.Builder()
        .setHour(if (time == null) 0 else time.hour)
        .setMinute(if (time == null) 0 else time.minute)
        .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
    // Keyboard input mode is always set, and isInputMode only switches the format to a 24-hour
    // clock.
    if (isInputMode) {
        builder.setTimeFormat(TimeFormat.CLOCK_24H)
    }
    // An empty title is passed as null, the same as a missing one.
    val t: String? = if (title.isNullOrEmpty()) null else title
    val picker = builder.setTitleText(t).build()
    picker.show(fragmentManager, "tag-time-picker")
    picker.addOnPositiveButtonClickListener { onTimePicked(LocalTime.of(picker.hour, picker.minute)) }
    if (onDismiss != null) {
        picker.addOnCancelListener { onDismiss() }
        picker.addOnDismissListener { onDismiss() }
    }
}

fun showTimePicker(fragmentManager: FragmentManager, time: LocalTime?, isInputMode: Boolean = false, onDismiss: (() -> Unit)? = null, onTimePicked: (LocalTime) -> Unit) {
    showTimePicker(fragmentManager, time, null, isInputMode, onDismiss, onTimePicked)
}
